/*
 * Acts out one session in a fixed order: the mod constructor, then registration, then both
 * creative tabs, then the statue item on a zombie and on a player, a tick after the zombie is
 * moved, and two attacks. One ServerLevel, player, zombie and stack of 16 carry through every
 * step, so each printout shows what the earlier steps left behind, such as the stored pose and the
 * count.
 */
import static dev.danil.displaystatues.DisplayStatues.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

/** Does the loader's and the game's part for the mod, on the stand-in, and prints what happens. */
public final class StatueExample {
    public static void main(String[] args) {
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        new dev.danil.displaystatues.DisplayStatues(context);
        // fireRegister runs the register listeners that the constructor added to this context's
        // bus group, so it has to come after the constructor; before it, the printed registries
        // hold nothing from the mod.
        context.getModBusGroup().fireRegister();
        System.out.println("Registered blocks " + ForgeRegistries.BLOCKS + ", items " + ForgeRegistries.ITEMS);

        for (String tab : new String[] {CreativeModeTabs.FUNCTIONAL_BLOCKS, CreativeModeTabs.BUILDING_BLOCKS}) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            BuildCreativeModeTabContentsEvent.BUS.post(event);
            System.out.println("Tab " + tab + ": " + event.getEntries());
        }

        ServerLevel level = new ServerLevel();
        Player player = new Player(level);
        Mob zombie = new Mob(level, 0.6F, 1.95F);
        zombie.snapTo(10.5, 64, -3.5, 45, 10);
        ItemStack stack = new ItemStack(EMPTY_STATUE_ITEM.get(), 16);
        // On a ServerLevel the use answers SUCCESS, stores the marker with x 10.5, y 64, z -3.5
        // and yaw 45, and takes one item, leaving 15; the player below answers PASS and takes
        // none.
        System.out.println("Use on a zombie: " + EMPTY_STATUE_ITEM.get().interactLivingEntity(stack, player, zombie, InteractionHand.MAIN_HAND));
        CompoundTag data = zombie.getPersistentData();
        System.out.printf("Stored: statue %b at %s %s %s, yaw %s; %d items left%n", data.getBooleanOr(STATUE_MARKER, false),
                data.getDoubleOr(STATUE_X, 0), data.getDoubleOr(STATUE_Y, 0), data.getDoubleOr(STATUE_Z, 0), data.getFloatOr(STATUE_YAW, 0), stack.getCount());
        System.out.println("Use on a player: " + EMPTY_STATUE_ITEM.get().interactLivingEntity(stack, player, new Player(level), InteractionHand.MAIN_HAND));

        // The zombie is moved off its stored pose and given motion, so the tick shows the restore;
        // the test expects a statue to come back to its stored pose with no motion.
        zombie.snapTo(13, 65, -1, 180, 30);
        zombie.setDeltaMovement(new Vec3(0.4, 0.1, 0));
        System.out.printf("Pushed to %s %s %s, yaw %s%n", zombie.getX(), zombie.getY(), zombie.getZ(), zombie.getYRot());
        LivingEvent.LivingTickEvent.BUS.post(new LivingEvent.LivingTickEvent(zombie));
        System.out.printf("After a tick: %s %s %s, yaw %s%n", zombie.getX(), zombie.getY(), zombie.getZ(), zombie.getYRot());

        // The post gives true once a listener cancels; the test expects this for a statue on a
        // server level, with one sound, one particle burst and removal.
        System.out.println("Hit on the statue cancelled: " + AttackEntityEvent.BUS.post(new AttackEntityEvent(player, zombie)));
        System.out.println("Sounds " + level.sounds + ", particles " + level.particles + ", removed: " + zombie.removed);
        System.out.println("Hit on a plain mob cancelled: " + AttackEntityEvent.BUS.post(new AttackEntityEvent(player, new Mob(level, 0.9F, 1.4F))));
    }
}
