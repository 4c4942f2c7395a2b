// Stand-in for Minecraft's ServerLevel: records the particles it sends; addParticle does nothing.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public record SentParticles(ParticleOptions options, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {}

    public final List<SentParticles> sentParticles = new ArrayList<>();

    public ServerLevel() {
        super(false);
    }

    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        sentParticles.add(new SentParticles(options, x, y, z, count, xDist, yDist, zDist, speed));
        // Returns the count asked for, where Minecraft returns how many players got the packet.
        return count;
    }

    @Override
    public void m_7106_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {}

    @Nullable
    public Entity m_8791_(UUID uuid) {
        return getEntities().stream().filter(e -> e.m_20148_().equals(uuid)).findFirst().orElse(null);
    }
}
