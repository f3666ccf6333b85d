/*
 * Registers a glass-like statue block with its item and puts that item in the functional-blocks
 * creative tab. It also freezes any living entity whose persistent data carries the statue marker,
 * pinning it every tick to its stored position and yaw. Hitting such an entity on the server
 * shatters it with glass sound and particles and removes it. Marking entities and storing their
 * pose happens elsewhere; this class only reads those keys.
 */
package dev.danil.displaystatues;

import dev.danil.displaystatues.block.EmptyStatueBlock;
import dev.danil.displaystatues.item.EmptyStatueBlockItem;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.listener.Priority;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(DisplayStatues.MOD_ID)
public final class DisplayStatues {
    public static final String MOD_ID = "danycopymobs";

    /**
     * Keys in the entity's shared persistent data are prefixed with the mod id so they do not
     * collide with other mods' entries.
     */
    public static final String STATUE_MARKER = MOD_ID + ":statue";
    public static final String STATUE_X = MOD_ID + ":x";
    public static final String STATUE_Y = MOD_ID + ":y";
    public static final String STATUE_Z = MOD_ID + ":z";
    public static final String STATUE_YAW = MOD_ID + ":yaw";

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MOD_ID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);

    /**
     * Copies the glass properties, then overrides the map colour and sets strength 0.3 and no
     * occlusion so neighbouring faces still render.
     */
    public static final RegistryObject<Block> EMPTY_STATUE = BLOCKS.register(
            "empty_statue",
            () -> new EmptyStatueBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.GLASS)
                    .setId(BLOCKS.key("empty_statue"))
                    .mapColor(MapColor.QUARTZ)
                    .strength(0.3F)
                    .noOcclusion())
    );

    /**
     * The supplier calls EMPTY_STATUE.get(), which only works because Forge registers blocks
     * before items.
     */
    public static final RegistryObject<Item> EMPTY_STATUE_ITEM = ITEMS.register(
            "empty_statue",
            () -> new EmptyStatueBlockItem(
                    EMPTY_STATUE.get(),
                    new Item.Properties().setId(ITEMS.key("empty_statue"))
            )
    );

    public DisplayStatues(FMLJavaModLoadingContext context) {
        BusGroup modBusGroup = context.getModBusGroup();

        // Both deferred registers must be attached to the mod bus group here, before the registry
        // events fire, or neither entry is created.
        BLOCKS.register(modBusGroup);
        ITEMS.register(modBusGroup);

        BuildCreativeModeTabContentsEvent.BUS.addListener(DisplayStatues::addToCreativeTabs);
        // Runs at normal priority and applies the stored pose on every living tick.
        LivingEvent.LivingTickEvent.BUS.addListener(Priority.NORMAL, DisplayStatues::keepStatueFrozen);
        AttackEntityEvent.BUS.addListener(DisplayStatues::breakStatue);
    }

    private static void addToCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
            event.accept(EMPTY_STATUE_ITEM.get());
        }
    }

    /**
     * An entity without the marker, or with it set to false, is skipped. Any missing coordinate or
     * yaw key falls back to the entity's current value, so the statue stays wherever it is.
     */
    private static void keepStatueFrozen(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        CompoundTag data = entity.getPersistentData();
        if (!data.getBooleanOr(STATUE_MARKER, false)) {
            return;
        }

        double x = data.getDoubleOr(STATUE_X, entity.getX());
        double y = data.getDoubleOr(STATUE_Y, entity.getY());
        double z = data.getDoubleOr(STATUE_Z, entity.getZ());
        float yaw = data.getFloatOr(STATUE_YAW, entity.getYRot());

        entity.noPhysics = true;
        entity.setNoGravity(true);
        entity.setInvulnerable(true);
        entity.setSilent(true);
        entity.setRemainingFireTicks(0);
        entity.removeAllEffects();
        entity.setDeltaMovement(Vec3.ZERO);
        // Pitch is forced to 0, so a statue always looks straight ahead.
        entity.snapTo(x, y, z, yaw, 0.0F);
        entity.setYHeadRot(yaw);
        entity.setYBodyRot(yaw);
        // Setting the previous-tick rotations too stops the client from interpolating a visible
        // turn between frames.
        entity.yHeadRotO = yaw;
        entity.yBodyRotO = yaw;

        if (entity instanceof Mob mob) {
            // Mobs also lose their AI, are kept from despawning, and have their attack target
            // cleared.
            mob.setNoAi(true);
            mob.setPersistenceRequired();
            mob.setTarget(null);
        }
    }

    /**
     * Returns true for any statue target, even on the client, where nothing is removed;
     * non-statues and non-living targets return false.
     */
    private static boolean breakStatue(AttackEntityEvent event) {
        Entity target = event.getTarget();
        if (!(target instanceof LivingEntity living) || !target.getPersistentData().getBooleanOr(STATUE_MARKER, false)) {
            return false;
        }

        if (target.level() instanceof ServerLevel serverLevel) {
            // Pitch lies in [0.95, 1.05), giving each shatter a slight variation.
            serverLevel.playSound(
                    null,
                    target.blockPosition(),
                    SoundEvents.GLASS_BREAK,
                    SoundSource.BLOCKS,
                    1.0F,
                    0.95F + (target.getRandom().nextFloat() * 0.1F)
            );
            // Sends 36 glass particles centred at mid-height. For a mob 0.6 wide and 1.8 tall,
            // that is 0.9 up, with spreads of 0.21 horizontally and 0.63 vertically.
            serverLevel.sendParticles(
                    new BlockParticleOption(ParticleTypes.BLOCK, Blocks.GLASS.defaultBlockState()),
                    target.getX(),
                    target.getY() + (target.getBbHeight() * 0.5),
                    target.getZ(),
                    36,
                    target.getBbWidth() * 0.35,
                    target.getBbHeight() * 0.35,
                    target.getBbWidth() * 0.35,
                    0.08
            );
            living.discard();
        }

        return true;
    }
}
