package com.belvoria.esi.effect;

import com.belvoria.esi.registry.ModParticles;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Harmful mob effect applied by {@link com.belvoria.esi.entity.SurgeEntity}.
 */
public class CurseEffect extends MobEffect {

    /** Chance per tick for an affected entity to spawn a curse particle. */
    private static final float SPAWN_CHANCE = 0.15f;

    public CurseEffect() {
        super(MobEffectCategory.HARMFUL, 0x4FA86B);
    }

    /**
     * Spawns occasional {@code CURSE} particles around affected entities server-side.
     */
    @Override
    public void m_6742_(LivingEntity living, int amplifier) {
        // Particles are sent only from the server, and with a 15% chance per tick, so effect ticks
        // stay cheap.
        if (living.m_9236_() instanceof ServerLevel server
                && living.m_217043_().m_188501_() < SPAWN_CHANCE) {
            server.m_8767_(ModParticles.CURSE.get(),
                    living.m_20208_(0.5D),
                    living.m_20187_(),
                    living.m_20262_(0.5D),
                    1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    /**
     * Returning true makes the effect tick every game tick, which the per-tick spawn chance
     * depends on.
     */
    @Override
    public boolean m_6584_(int tickCount, int amplifier) {
        return true;
    }
}
