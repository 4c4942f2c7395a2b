// Stand-in for Minecraft's ThrowableProjectile: flight with hit detection, drag and gravity.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class ThrowableProjectile extends Projectile {
    private static final double STEP = 0.05;

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity owner, Level level) {
        this(type, level);
        m_6034_(owner.m_20185_(), owner.getEyeY() - 0.1, owner.m_20189_());
        setOwner(owner);
    }

    protected float m_7139_() { return 0.03F; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 from = m_20182_();
        Vec3 motion = m_20184_();
        HitResult hit = findHit(from, motion);
        if (hit != null) {
            m_6532_(hit);
            // Minecraft still moves the projectile and applies drag after onHit; here the tick
            // ends at the hit.
            return;
        }
        Vec3 to = from.add(motion);
        m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
        // Always 0.99 here; Minecraft uses 0.8 while the projectile is in water.
        motion = motion.scale(0.99);
        setDeltaMovement(isNoGravity() ? motion : motion.add(new Vec3(0, -m_7139_(), 0)));
    }

    private HitResult findHit(Vec3 from, Vec3 motion) {
        // Points are sampled every 0.05 blocks, so the hit point can lie past the true entry;
        // Minecraft ray-traces the whole segment.
        int steps = Math.max(1, (int) Math.ceil(motion.length() / STEP));
        Vec3 previous = from;
        for (int i = 1; i <= steps; i++) {
            Vec3 point = from.add(motion.scale((double) i / steps));
            for (Entity entity : m_9236_().getEntities()) {
                // Only living entities count here; Minecraft tests any entity that its
                // canHitEntity check accepts.
                if (entity instanceof LivingEntity && entity != this && entity != m_19749_() && !entity.isRemoved()
                        && entity.getBoundingBox().inflate(0.3).contains(point)) {
                    return new EntityHitResult(entity, point);
                }
            }
            BlockPos cell = BlockPos.containing(point.f_82479_, point.f_82480_, point.f_82481_);
            VoxelShape shape = m_9236_().m_8055_(cell).getCollisionShape(m_9236_(), cell);
            if (!shape.isEmpty()) {
                AABB box = shape.box;
                AABB placed = new AABB(cell.m_123341_() + box.minX, cell.m_123342_() + box.minY, cell.m_123343_() + box.minZ,
                        cell.m_123341_() + box.maxX, cell.m_123342_() + box.maxY, cell.m_123343_() + box.maxZ);
                if (placed.contains(point)) return blockHit(previous, point, placed, motion);
            }
            previous = point;
        }
        return null;
    }

    private static BlockHitResult blockHit(Vec3 previous, Vec3 point, AABB box, Vec3 motion) {
        if (previous.f_82480_ < box.minY || previous.f_82480_ >= box.maxY) return onFace(previous, point, previous.f_82480_, point.f_82480_,
                motion.f_82480_ > 0 ? box.minY : box.maxY, motion.f_82480_ > 0 ? Direction.DOWN : Direction.UP);
        if (previous.f_82479_ < box.minX || previous.f_82479_ >= box.maxX) return onFace(previous, point, previous.f_82479_, point.f_82479_,
                motion.f_82479_ > 0 ? box.minX : box.maxX, motion.f_82479_ > 0 ? Direction.WEST : Direction.EAST);
        return onFace(previous, point, previous.f_82481_, point.f_82481_,
                motion.f_82481_ > 0 ? box.minZ : box.maxZ, motion.f_82481_ > 0 ? Direction.NORTH : Direction.SOUTH);
    }

    private static BlockHitResult onFace(Vec3 previous, Vec3 point, double from, double to, double plane, Direction face) {
        double t = to == from ? 1 : Math.max(0, Math.min(1, (plane - from) / (to - from)));
        return new BlockHitResult(previous.add(point.subtract(previous).scale(t)), face);
    }
}
