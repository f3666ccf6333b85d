// Stand-in for Minecraft's Item: an item answers PASS to a use on an entity unless it overrides that.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    /**
     * Properties are ignored; Minecraft's Item throws when no id is set.
     */
    public Item(Properties properties) {
    }

    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public static class Properties {
        public String id;

        public Properties setId(String id) {
            this.id = id;
            return this;
        }
    }
}
