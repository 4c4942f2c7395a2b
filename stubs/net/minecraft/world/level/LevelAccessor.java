// Stand-in for Minecraft's LevelAccessor.
package net.minecraft.world.level;

import net.minecraft.core.particles.ParticleOptions;

public interface LevelAccessor extends LevelWriter, EntityGetter, BlockGetter {
    void m_7106_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd);
}
