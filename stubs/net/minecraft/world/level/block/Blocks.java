// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and host use.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    private Blocks() {}

    public static final Block f_50016_ = new Block(BlockBehaviour.Properties.m_284310_().air());
    public static final Block STONE = new Block(BlockBehaviour.Properties.m_284310_());
    public static final Block f_152480_ = new LightBlock(BlockBehaviour.Properties.m_284310_());
}
