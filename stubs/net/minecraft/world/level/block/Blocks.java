// Stand-in for Minecraft's Blocks: glass only.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block GLASS = new Block(BlockBehaviour.Properties.of().strength(0.3F).noOcclusion());
}
