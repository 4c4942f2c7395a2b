package com.belvoria.esi.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Soul block with a slightly lowered collision box that now and then gives off
 * a particle rising from its top face.
 */
public class LitSoulBlock extends Block {

    /** Collision box two pixels lower than a full block. */
    private static final VoxelShape COLLISION_SHAPE = Block.m_49796_(0, 0, 0, 16.0D, 14.0D, 16.0D);

    public LitSoulBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Only the collision shape is replaced; entities stand on a top at 14/16 of the block.
     */
    @Override
    @SuppressWarnings("deprecation")
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The same shared shape is returned for every state and position, so changing the constant
        // changes all of them.
        return COLLISION_SHAPE;
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Same emission as the soil block: it starts at y + 1.0, while the collision top sits
        // lower, at y + 0.875.
        if (random.m_188503_(2) == 0) {
            double x = pos.m_123341_() + random.m_188500_();
            double y = pos.m_123342_() + 1.0D;
            double z = pos.m_123343_() + random.m_188500_();
            level.m_7106_(ParticleTypes.f_123746_, x, y, z, 0.0D, 0.02D, 0.0D);
        }
    }
}
