/*
 * Exercises the mod as a whole: the registered block and item, which creative tab receives the
 * item, what using the item writes and costs on server and client levels, how a living tick treats
 * a statue and a plain mob, and what attacking a statue does. Every test shares the one
 * registration done up front and the static event buses the mod listens on. The helpers build mobs
 * and players directly and post events straight to those buses.
 */
package dev.danil.displaystatues;

import static dev.danil.displaystatues.DisplayStatues.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.danil.displaystatues.block.EmptyStatueBlock;
import dev.danil.displaystatues.item.EmptyStatueBlockItem;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DisplayStatuesTest {
    /**
     * Runs once before all tests, because the registries and buses it fills are static and shared
     * by every test.
     */
    @BeforeAll
    static void load() {
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        new DisplayStatues(context);
        context.getModBusGroup().fireRegister();
    }

    /**
     * Builds a 0.6 by 2.0 mob at (x, 64, -1.5) with pitch 20 and writes the marker even when
     * false; getBooleanOr reads that stored 0 as false, so such a mob counts as no statue.
     */
    private static Mob mob(Level level, double x, float yaw, boolean statue) {
        Mob mob = new Mob(level, 0.6F, 2.0F);
        mob.snapTo(x, 64, -1.5, yaw, 20);
        mob.getPersistentData().putBoolean(STATUE_MARKER, statue);
        return mob;
    }

    /**
     * A new player in the target's level does each use, so the target's level alone decides
     * whether the server or the client branch is taken.
     */
    private static InteractionResult use(ItemStack stack, LivingEntity target) {
        return EMPTY_STATUE_ITEM.get().interactLivingEntity(stack, new Player(target.level()), target, InteractionHand.MAIN_HAND);
    }

    private static void tick(LivingEntity entity) {
        LivingEvent.LivingTickEvent.BUS.post(new LivingEvent.LivingTickEvent(entity));
    }

    /**
     * True when some listener cancelled, since post stops at the first handler that returns true.
     */
    private static boolean attack(LivingEntity target) {
        return AttackEntityEvent.BUS.post(new AttackEntityEvent(new Player(target.level()), target));
    }

    @Test
    void loadRegistersTheBlockAndItsItem() {
        EmptyStatueBlock block = assertInstanceOf(EmptyStatueBlock.class, ForgeRegistries.BLOCKS.get("danycopymobs:empty_statue"));
        assertEquals(List.of(MapColor.QUARTZ, 0.3F, false),
                List.of(block.properties().mapColor, block.properties().destroyTime, block.properties().canOcclude));
        // The item must wrap the very block instance held in the block registry.
        assertSame(block, assertInstanceOf(EmptyStatueBlockItem.class, ForgeRegistries.ITEMS.get("danycopymobs:empty_statue")).getBlock());
    }

    @Test
    void onlyTheFunctionalBlocksTabGetsTheItem() {
        BuildCreativeModeTabContentsEvent functional = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS);
        BuildCreativeModeTabContentsEvent other = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.BUILDING_BLOCKS);
        BuildCreativeModeTabContentsEvent.BUS.post(functional);
        BuildCreativeModeTabContentsEvent.BUS.post(other);
        assertEquals(List.of(EMPTY_STATUE_ITEM.get()), functional.getEntries());
        assertEquals(List.of(), other.getEntries());
    }

    @Test
    void usingTheItemMakesAStatueOnTheServerOnly() {
        ItemStack stack = new ItemStack(EMPTY_STATUE_ITEM.get(), 5);
        Mob mob = mob(new ServerLevel(), 2.5, 135, false);
        assertEquals(InteractionResult.SUCCESS, use(stack, mob));
        CompoundTag data = mob.getPersistentData();
        assertTrue(data.getBooleanOr(STATUE_MARKER, false));
        assertEquals(List.of(2.5, 64.0, -1.5, 135F), List.of(data.getDoubleOr(STATUE_X, 0),
                data.getDoubleOr(STATUE_Y, 0), data.getDoubleOr(STATUE_Z, 0), data.getFloatOr(STATUE_YAW, 0)));
        assertEquals(4, stack.getCount());

        // A second use on the moved mob finds the marker set, so it answers PASS, keeps the stored
        // X of 2.5 and takes no item; the player and the client-level mob below cost nothing
        // either, so the count stays 4.
        mob.snapTo(9, 9, 9, 9, 0);
        assertEquals(InteractionResult.PASS, use(stack, mob));
        assertEquals(2.5, data.getDoubleOr(STATUE_X, 0));
        Player player = new Player(new ServerLevel());
        assertEquals(InteractionResult.PASS, use(stack, player));
        // A plain Level is no ServerLevel, so the item answers SUCCESS yet writes no marker.
        Mob onClient = mob(new Level(), 0, 0, false);
        assertEquals(InteractionResult.SUCCESS, use(stack, onClient));
        assertFalse(player.getPersistentData().getBooleanOr(STATUE_MARKER, false) || onClient.getPersistentData().getBooleanOr(STATUE_MARKER, false));
        assertEquals(4, stack.getCount());
    }

    @Test
    void aStatueTickRestoresItsPoseAndFreezesIt() {
        Mob mob = mob(new ServerLevel(), 4, 90, true);
        mob.getPersistentData().putDouble(STATUE_X, 4);
        mob.snapTo(6, 65, 7, 10, 40);
        mob.setDeltaMovement(new Vec3(0.3, 0.1, 0));
        mob.setRemainingFireTicks(100);
        mob.activeEffects.add("minecraft:speed");
        mob.setTarget(mob);
        // Trace: X goes back to the stored 4, Y 65, Z 7 and yaw 10 stay, pitch 40 drops to 0, and
        // every head and body rotation takes the yaw 10.
        tick(mob);
        // Y, Z and yaw were never stored: they fall back to where it stands.
        assertEquals(List.of(4.0, 65.0, 7.0, 10F, 0F), List.of(mob.getX(), mob.getY(), mob.getZ(), mob.getYRot(), mob.xRot));
        assertEquals(List.of(10F, 10F, 10F, 10F), List.of(mob.yHeadRot, mob.yHeadRotO, mob.yBodyRot, mob.yBodyRotO));
        assertEquals(Vec3.ZERO, mob.deltaMovement);
        assertTrue(mob.noPhysics && mob.noGravity && mob.invulnerable && mob.silent && mob.activeEffects.isEmpty());
        assertTrue(mob.remainingFireTicks == 0 && mob.noAi && mob.persistenceRequired && mob.target == null);

        // A mob marked false is left alone by the tick: pitch 20 and motion 0.2 stay and no statue
        // flag is set.
        Mob plain = mob(new ServerLevel(), 1, 45, false);
        plain.setDeltaMovement(new Vec3(0.2, 0, 0));
        tick(plain);
        assertEquals(List.of(20F, 0.2), List.of(plain.xRot, plain.deltaMovement.x()));
        assertFalse(plain.noPhysics || plain.noGravity || plain.invulnerable || plain.noAi);
    }

    @Test
    void attackingAStatueBreaksItOnTheServerOnly() {
        ServerLevel level = new ServerLevel();
        Mob statue = mob(level, 2.5, 0, true);
        assertTrue(attack(statue));
        ServerLevel.Sound sound = level.sounds.get(0);
        // The sound sits at the block holding the feet: flooring (2.5, 64, -1.5) gives (2, 64,
        // -2), because -1.5 floors to -2 rather than -1.
        assertEquals(List.of(new BlockPos(2, 64, -2), SoundEvents.GLASS_BREAK, SoundSource.BLOCKS),
                List.of(sound.pos(), sound.sound(), sound.source()));
        // The pitch is random, so only its range is checked.
        assertTrue(sound.pitch() >= 0.95F && sound.pitch() <= 1.05F);
        assertEquals(List.of(new ServerLevel.Particles(new BlockParticleOption(ParticleTypes.BLOCK, Blocks.GLASS.defaultBlockState()),
                2.5, 65, -1.5, 36, 0.6F * 0.35, 2.0F * 0.35, 0.6F * 0.35, 0.08)), level.particles);
        assertTrue(statue.removed);

        // On a client Level the attack is still cancelled, but the statue is not removed.
        Mob onClient = mob(new Level(), 0, 0, true);
        assertTrue(attack(onClient));
        assertFalse(onClient.removed);
        Mob plain = mob(level, 0, 0, false);
        assertFalse(attack(plain));
        assertFalse(plain.removed);
        // The plain mob's attack added no sound to the shared level.
        assertEquals(1, level.sounds.size());
    }
}
