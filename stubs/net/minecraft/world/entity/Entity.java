// Stand-in for Minecraft's Entity: position, motion, synced data, save and removal.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public abstract class Entity {
    private static int nextId = 1;
    private final EntityType<?> type;
    private final Level level;
    private int id = nextId++;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float xRot;
    private float yRot;
    private boolean noGravity;
    private boolean invulnerable;
    private RemovalReason removalReason;
    public int f_19797_;
    public boolean f_19794_;
    public boolean f_19812_;
    public boolean f_19864_;
    protected final RandomSource f_19796_ = RandomSource.create();
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public void m_8119_() {}

    public EntityType<?> getType() { return type; }

    public Level m_9236_() { return level; }

    public int m_19879_() { return id; }

    public void setId(int id) { this.id = id; }

    public UUID m_20148_() { return uuid; }

    public void setUUID(UUID uuid) { this.uuid = uuid; }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    /**
     * Always 0.85 of the type height, so a player's eyes sit at 1.53 rather than Minecraft's 1.62.
     */
    public double getEyeY() { return y + type.height * 0.85; }

    public double m_20208_(double scale) { return x + type.width * (2 * f_19796_.m_188500_() - 1) * scale; }

    public double m_20187_() { return y + type.height * f_19796_.m_188500_(); }

    public double m_20262_(double scale) { return z + type.width * (2 * f_19796_.m_188500_() - 1) * scale; }

    public Vec3 m_20182_() { return new Vec3(x, y, z); }

    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public AABB getBoundingBox() {
        double w = type.width / 2;
        return new AABB(x - w, y, z - w, x + w, y + type.height, z + w);
    }

    public Vec3 m_20184_() { return deltaMovement; }

    public void setDeltaMovement(Vec3 motion) { this.deltaMovement = motion; }

    public void m_20334_(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }

    public float m_146909_() { return xRot; }

    public float m_146908_() { return yRot; }

    /**
     * Head yaw is just body yaw here, while Minecraft's living entities keep a separate head
     * rotation.
     */
    public float m_6080_() { return yRot; }

    public void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public Vec3 getLookAngle() {
        double xr = Math.toRadians(xRot);
        double yr = Math.toRadians(yRot);
        return new Vec3(-Math.sin(yr) * Math.cos(xr), -Math.sin(xr), Math.cos(yr) * Math.cos(xr));
    }

    public boolean isNoGravity() { return noGravity; }

    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }

    public boolean isInvulnerable() { return invulnerable; }

    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public void m_142687_(RemovalReason reason) { this.removalReason = reason; }

    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }

    public boolean isRemoved() { return removalReason != null; }

    public SynchedEntityData getEntityData() { return f_19804_; }

    public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }

    /**
     * Writes only X, Y, Z and UUID, where Minecraft writes a Pos list plus motion, rotation and
     * flags.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.putDouble("X", x);
        tag.putDouble("Y", y);
        tag.putDouble("Z", z);
        tag.m_128362_("UUID", uuid);
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        m_6034_(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        // A tag without UUID leaves the uuid null, whereas Minecraft keeps the current one.
        uuid = tag.m_128342_("UUID");
        m_7378_(tag);
    }

    public enum RemovalReason { DISCARDED }
}
