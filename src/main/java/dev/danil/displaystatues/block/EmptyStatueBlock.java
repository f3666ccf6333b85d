/*
 * Declares a block type that adds nothing to Block beyond the properties it is given.
 */
package dev.danil.displaystatues.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class EmptyStatueBlock extends Block {
    public EmptyStatueBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
