// Stand-in for Minecraft's Particle: position, motion, colour and a lifetime.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected double f_107209_, f_107210_, f_107211_;
    protected double f_107212_, f_107213_, f_107214_;
    protected double f_107215_, f_107216_, f_107217_;
    protected boolean f_107219_ = true;
    protected final RandomSource f_107223_ = RandomSource.create();
    protected int f_107224_;
    protected int f_107225_;
    protected float f_107226_;
    protected float f_107227_ = 1.0F, f_107228_ = 1.0F, f_107229_ = 1.0F, f_107230_ = 1.0F;
    protected float f_107231_, f_107204_;
    protected float f_172258_ = 0.98F;
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this.f_107209_ = this.f_107212_ = x;
        this.f_107210_ = this.f_107213_ = y;
        this.f_107211_ = this.f_107214_ = z;
        this.f_107215_ = xd;
        this.f_107216_ = yd;
        this.f_107217_ = zd;
        this.f_107225_ = (int) (4.0F / (f_107223_.m_188501_() * 0.9F + 0.1F));
    }

    public void m_5989_() {
        f_107209_ = f_107212_;
        f_107210_ = f_107213_;
        f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) {
            m_107274_();
            return;
        }
        f_107216_ -= 0.04 * f_107226_;
        m_6257_(f_107215_, f_107216_, f_107217_);
        f_107215_ *= f_172258_;
        f_107216_ *= f_172258_;
        f_107217_ *= f_172258_;
    }

    /**
     * Unlike the real particle, which collides with blocks when it has physics, this just adds the
     * motion.
     */
    public void m_6257_(double dx, double dy, double dz) {
        f_107212_ += dx;
        f_107213_ += dy;
        f_107214_ += dz;
    }

    public void m_107274_() { removed = true; }

    public boolean isAlive() { return !removed; }

    public int getLifetime() { return f_107225_; }

    public float getAlpha() { return f_107230_; }

    public float getRoll() { return f_107231_; }

    /**
     * Fixed at full sky light here; the real particle reads the light at its block.
     */
    protected int m_6355_(float partialTick) { return 15 << 20; }

    public abstract ParticleRenderType m_7556_();
}
