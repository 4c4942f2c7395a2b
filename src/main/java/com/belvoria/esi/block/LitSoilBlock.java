/*
 * Spawns an occasional rising particle above this soil block, with the position picked at random
 * across the top face.
 */
package com.belvoria.esi.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Soil block that now and then gives off a particle rising from its top face.
 */
public class LitSoilBlock extends Block {

    public LitSoilBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // A bound of 2 yields 0 or 1, so only about half the calls spawn a particle.
        if (random.m_188503_(2) == 0) {
            // Adds a random fraction to the block corner, e.g. a block at x 10 and a draw of 0.3
            // give x 10.3.
            double x = pos.m_123341_() + random.m_188500_();
            double y = pos.m_123342_() + 1.0D;
            double z = pos.m_123343_() + random.m_188500_();
            level.m_7106_(ParticleTypes.f_123746_, x, y, z, 0.0D, 0.02D, 0.0D);
        }
    }
}
