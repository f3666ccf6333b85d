// Stand-in for Minecraft's BlockParticleOption: a particle type with the block state it shows.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

public record BlockParticleOption(String type, BlockState state) {
}
