/*
 * Defines a client particle that starts with a random lifetime, velocity jitter, size,
 * pink-magenta tint and starting roll. Each tick it turns its roll by a fixed per-particle speed
 * and fades its alpha over the last 30% of its life. The nested provider builds one particle per
 * spawn request and hands over its sprite set, from which the particle picks its sprite. It draws
 * from the translucent particle sheet at full brightness whatever the world light.
 */
package com.belvoria.esi.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

import org.jetbrains.annotations.Nullable;

/**
 * Small spinning shard particle for the surge: it drifts upward with a slight random
 * spread, glows fullbright and fades out over the end of its short life.
 */
public class SurgeShardParticle extends TextureSheetParticle {

    private final float spinSpeed;

    protected SurgeShardParticle(ClientLevel level, double x, double y, double z,
                                 double dx, double dy, double dz, SpriteSet sprites) {
        super(level, x, y, z, dx, dy, dz);
        // Short-lived, light gravity, no collision.
        this.f_107225_ = 12 + this.f_107223_.m_188503_(10);
        this.f_107226_ = 0.02f;
        this.f_107219_ = false;
        // Jitter on x and z spans ±0.01 around the given velocity.
        this.f_107215_ = dx + (this.f_107223_.m_188501_() - 0.5f) * 0.02f;
        this.f_107216_ = dy + this.f_107223_.m_188501_() * 0.03f;   // extra upward drift
        this.f_107217_ = dz + (this.f_107223_.m_188501_() - 0.5f) * 0.02f;
        this.f_107663_ = 0.04f + this.f_107223_.m_188501_() * 0.04f;
        // Pink-magenta tint: full red, low green, high blue.
        this.f_107227_ = 1f;
        this.f_107228_ = 0.25f + this.f_107223_.m_188501_() * 0.15f;
        this.f_107229_ = 0.85f + this.f_107223_.m_188501_() * 0.15f;
        this.f_107230_ = 1.00f;
        // Spin is up to ±0.075 radians per tick.
        this.spinSpeed = (this.f_107223_.m_188501_() - 0.5f) * 0.15f;
        // The previous and current roll start equal, so the first frame does not blend in from
        // zero.
        this.f_107204_ = this.f_107231_ = this.f_107223_.m_188501_() * (float) Math.PI * 2f;
        this.m_108335_(sprites);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // The previous roll is saved before the roll advances, so rendering can blend between the
        // two.
        this.f_107204_ = this.f_107231_;
        this.f_107231_ += this.spinSpeed;
        // Fade out over the last 30% of life.
        float life = (float) this.f_107224_ / (float) this.f_107225_;
        if (life > 0.7f) {
            this.f_107230_ = 1f - (life - 0.7f) / 0.3f;
        }
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public int m_6355_(float partialTick) {
        return 0xF000F0; // fullbright
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Nullable
        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level,
                                       double x, double y, double z,
                                       double dx, double dy, double dz) {
            return new SurgeShardParticle(level, x, y, z, dx, dy, dz, this.sprites);
        }
    }
}
