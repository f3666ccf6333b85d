package dev.danil.displaystatues.item;

import dev.danil.displaystatues.DisplayStatues;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/**
 * Places the empty statue block, and turns a living entity it is used on into a statue frozen where
 * it stands.
 */
public final class EmptyStatueBlockItem extends BlockItem {
    public EmptyStatueBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        CompoundTag data = target.getPersistentData();
        if (target instanceof Player || data.getBooleanOr(DisplayStatues.STATUE_MARKER, false)) {
            return InteractionResult.PASS;
        }

        // The marker and pose are written on the server only; the client just reports success.
        if (target.level() instanceof ServerLevel) {
            // The pose is taken where the entity stands at the moment of use; pitch is not stored.
            data.putBoolean(DisplayStatues.STATUE_MARKER, true);
            data.putDouble(DisplayStatues.STATUE_X, target.getX());
            data.putDouble(DisplayStatues.STATUE_Y, target.getY());
            data.putDouble(DisplayStatues.STATUE_Z, target.getZ());
            data.putFloat(DisplayStatues.STATUE_YAW, target.getYRot());
            // One item per new statue; a refused target costs nothing.
            stack.consume(1, player);
        }
        return InteractionResult.SUCCESS;
    }
}
