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
 * Fullbright curse glyph that drifts slowly upward, cycles through its sprite
 * frames, shrinks over its life and fades out near the end.
 */
public class CurseParticle extends TextureSheetParticle {

    private static final int FRAMES = 8;
    /** Ticks each sprite frame is shown. */
    private static final int FRAME_TICKS = 5;

    private final SpriteSet sprites;
    private final float baseSize;

    protected CurseParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites) {
        super(level, x, y, z, 0.0D, 0.0D, 0.0D);
        this.sprites = sprites;
        this.f_107225_ = 18 + this.f_107223_.m_188503_(12); // 18-29 ticks
        this.f_107226_ = 0.0F;
        // Velocity is multiplied by 0.96 each tick; after 20 ticks about 44% of the starting speed
        // remains.
        this.f_172258_ = 0.96F;
        this.f_107219_ = false; // no collision with blocks
        // Slight horizontal drift with a small upward speed.
        this.f_107215_ = (this.f_107223_.m_188500_() - 0.5D) * 0.008D;
        // Upward speed lies between 0.006 and 0.016 per tick.
        this.f_107216_ = 0.006D + this.f_107223_.m_188500_() * 0.010D;
        this.f_107217_ = (this.f_107223_.m_188500_() - 0.5D) * 0.008D;
        // Starting size lies between 0.18 and 0.25.
        this.baseSize = 0.18F + this.f_107223_.m_188501_() * 0.07F;
        this.f_107663_ = this.baseSize;
        this.f_107229_ = 1.0F;
        this.f_107228_ = 1.0F;
        this.f_107227_ = 1.0F;
        // Alpha starts fully opaque; tick lowers it only after 65% of the life.
        this.f_107230_ = 1.0F;
        // Start on the first frame.
        this.m_108337_(this.sprites.m_5819_(0, FRAMES - 1));
    }

    @Override
    public void m_5989_() {
        // The previous position is stored before moving so rendering can interpolate between
        // ticks.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        // The check uses the age before the increment, so movement runs for ages 0 to lifetime - 1
        // and the following tick removes the particle.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }
        this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
        this.f_107216_ += this.f_107226_;
        this.f_107215_ *= this.f_172258_;
        this.f_107216_ *= this.f_172258_;
        this.f_107217_ *= this.f_172258_;
        // Step through the frames in order, looping over the particle's life.
        int frame = (this.f_107224_ / FRAME_TICKS) % FRAMES;
        this.m_108337_(this.sprites.m_5819_(frame, FRAMES - 1));
        // Shrink over the whole life and fade out after 65% of it.
        float life = (float) this.f_107224_ / (float) this.f_107225_;
        this.f_107663_ = this.baseSize * (1.0F - life * 0.55F);
        if (life > 0.65F) {
            // Maps life 0.65..1.0 onto alpha 1..0; at life 0.825 the alpha is 0.5.
            this.f_107230_ = 1.0F - (life - 0.65F) / 0.35F;
        }
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public int m_6355_(float partialTick) {
        return 0xF000F0; // fully lit
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        @Nullable
        public Particle m_6966_(SimpleParticleType type, ClientLevel level,
                double x, double y, double z, double dx, double dy, double dz) {
            // The spawn velocity arguments are ignored; the constructor picks its own drift.
            return new CurseParticle(level, x, y, z, this.sprites);
        }
    }
}
