// Stand-in for Minecraft's SoundEvents; a sound event is its id.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final String GLASS_BREAK = "minecraft:block.glass.break";
}
