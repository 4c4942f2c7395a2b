// Stand-in for Minecraft's ClientLevel: makes particles through the registered providers and spawns entities from packets.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class ClientLevel extends Level {
    public record AddedParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {}

    public final List<AddedParticle> addedParticles = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();

    public ClientLevel() {
        super(true);
    }

    @Override
    public void m_7106_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        // Unlike the real level, each call is recorded and the particle made at once, with no
        // distance or particle-setting limits.
        addedParticles.add(new AddedParticle(options, x, y, z, xd, yd, zd));
        Particle particle = Minecraft.m_91087_().particleEngine.createParticle(options, this, x, y, z, xd, yd, zd);
        if (particle != null) particles.add(particle);
    }

    public Entity addEntity(NetworkHooks.SpawnEntity packet) {
        Entity entity = packet.type().create(this);
        entity.setId(packet.id());
        entity.setUUID(packet.uuid());
        entity.m_6034_(packet.x(), packet.y(), packet.z());
        entity.setDeltaMovement(packet.motion());
        entity.getEntityData().assignValues(packet.data());
        m_7967_(entity);
        return entity;
    }

    @Override
    public void tick() {
        super.tick();
        // The real level leaves particle ticking to the particle engine.
        particles.forEach(Particle::m_5989_);
        particles.removeIf(p -> !p.isAlive());
    }
}
