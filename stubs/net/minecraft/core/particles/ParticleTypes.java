// Stand-in for Minecraft's ParticleTypes; a particle type is its id.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final String BLOCK = "minecraft:block";
}
