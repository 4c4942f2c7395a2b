/*
 * Defines a thrown surge projectile whose level and SurgeType live in two synced integer slots,
 * seeded in m_8097_, written by the setters and saved to NBT as an int and a byte. Each tick it
 * emits three pink dust particles on one side of f_46443_ and calls m_146870_ after 200 ticks on
 * the other. A collision goes first to m_6532_: side or bottom block faces redirect it downward,
 * while other hits pass to super and then, unless a shield block flagged it, spawn a SurgeEntity
 * and remove the projectile. Entity hits are handled in m_5790_, which either disables a facing
 * shield or deals damage based on the type.
 */
package com.belvoria.esi.entity;

import com.belvoria.esi.common.SurgeType;
import com.belvoria.esi.registry.ModDamageTypes;
import com.belvoria.esi.registry.ModEffects;
import com.belvoria.esi.registry.ModEntities;
import com.belvoria.esi.registry.ModSounds;

import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import org.joml.Vector3f;

/**
 * Surge projectile of either Surge Scourge or Surge Bane type.
 * On entity hit  -> deals direct damage and (for Bane) applies Curse.
 * On block hit   -> deflects downward off any face but the top one.
 * Otherwise a SurgeEntity is spawned at the impact point.
 */
public class SurgeProjectileEntity extends ThrowableProjectile {

    /**
     * Both slots use the same integer serializer; the type slot holds a SurgeType ordinal, not the
     * enum itself.
     */
    private static final EntityDataAccessor<Integer> DATA_SURGE_LEVEL =
            SynchedEntityData.m_135353_(SurgeProjectileEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_SURGE_TYPE =
            SynchedEntityData.m_135353_(SurgeProjectileEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Direct hit damage chosen in m_5790_: 8 for BANE, 7 for every other SurgeType.
     */
    private static final float PROJECTILE_DAMAGE_SCOURGE = 7.0f;
    private static final float PROJECTILE_DAMAGE_BANE    = 8.0f;

    /** Projectile gravity (blocks/tick^2). */
    private static final float GRAVITY = 0.06f;

    /**
     * Pink dust with colour (1.0, 0.30, 0.92) and scale 1.4, shared by the per-tick trail and the
     * 18-particle burst on impact.
     */
    private static final DustParticleOptions PINK_DUST = new DustParticleOptions(
            new Vector3f(1.0f, 0.30f, 0.92f), 1.4f);

    /** Shield disable duration when hit — 90 ticks = 4.5s. */
    private static final int SHIELD_DISABLE_TICKS = 90;

    /** Track whether this projectile was deflected by a shield (skip SurgeEntity spawn). */
    private boolean blockedByShield = false;

    public SurgeProjectileEntity(EntityType<? extends SurgeProjectileEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Level and type are set after super, so they overwrite the defaults 1 and 0 seeded in
     * m_8097_.
     */
    public SurgeProjectileEntity(Level level, LivingEntity owner, int surgeLevel, SurgeType surgeType) {
        super(ModEntities.SURGE_PROJECTILE.get(), owner, level);
        setSurgeLevel(surgeLevel);
        setSurgeType(surgeType);
    }

    @Override
    protected void m_8097_() {
        // With these defaults a projectile built by the two-argument constructor reads as level 1
        // and the SurgeType at ordinal 0 until a setter or m_7378_ runs.
        this.f_19804_.m_135372_(DATA_SURGE_LEVEL, 1);
        this.f_19804_.m_135372_(DATA_SURGE_TYPE, 0);
    }

    public int getSurgeLevel() {
        return this.f_19804_.m_135370_(DATA_SURGE_LEVEL);
    }

    public void setSurgeLevel(int level) {
        this.f_19804_.m_135381_(DATA_SURGE_LEVEL, level);
    }

    public SurgeType getSurgeType() {
        // Maps the stored ordinal back to a constant, so the order of the SurgeType constants is
        // part of both the synced and the saved data.
        return SurgeType.values()[this.f_19804_.m_135370_(DATA_SURGE_TYPE)];
    }

    public void setSurgeType(SurgeType type) {
        this.f_19804_.m_135381_(DATA_SURGE_TYPE, type.ordinal());
    }

    /** Stronger gravity than ThrowableProjectile's default. */
    @Override
    protected float m_7139_() {
        return GRAVITY;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Trail particles are made only when f_46443_ is set; the other branch enforces the
        // lifetime instead.
        if (this.m_9236_().f_46443_) {
            for (int i = 0; i < 3; i++) {
                // Each offset is (sample − 0.5) × 0.15, so a sample of 0.9 puts the particle 0.06
                // from the centre on that axis.
                double ox = (this.f_19796_.m_188500_() - 0.5) * 0.15;
                double oy = (this.f_19796_.m_188500_() - 0.5) * 0.15;
                double oz = (this.f_19796_.m_188500_() - 0.5) * 0.15;
                this.m_9236_().m_7106_(PINK_DUST,
                        this.m_20185_() + ox, this.m_20186_() + oy, this.m_20189_() + oz,
                        0, 0, 0);
            }
        } else {
            // Once f_19797_ passes 200, m_146870_ is called directly, which skips the SurgeEntity
            // spawn that m_6532_ performs.
            if (this.f_19797_ > 200) this.m_146870_();
        }
    }

    @Override
    protected void m_5790_(EntityHitResult hitResult) {
        super.m_5790_(hitResult);
        if (this.m_9236_().f_46443_) return;

        // ── Shield disable ───────────────────────────────────────────────
        // If hit a player whose shield faces the projectile, disable shield
        // and drop the projectile without dealing damage.
        if (hitResult.m_82443_() instanceof Player player && this.isShieldFacing(player)) {
            // Read by m_6532_ after its super call returns, to skip the SurgeEntity spawn for this
            // entity hit.
            this.blockedByShield = true;
            player.m_36335_().m_41524_(player.m_21211_().m_41720_(), SHIELD_DISABLE_TICKS);
            player.m_5810_();
            this.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12347_, SoundSource.PLAYERS,
                    1.0f, 0.8f);
            // Projectile drops with a small upward bounce
            this.m_20334_(0.0D, 0.05D, 0.0D);
            this.f_19812_ = true;
            return;
        }

        // A non-living owner becomes null, and that null is passed to the damage source.
        LivingEntity owner = this.m_19749_() instanceof LivingEntity l ? l : null;

        DamageSource src = ModDamageTypes.surgeProjectile(this.m_9236_(), this, owner);
        // Any type other than BANE, such as a Scourge surge, falls to the 7.0 value.
        float dmg = (getSurgeType() == SurgeType.BANE)
                ? PROJECTILE_DAMAGE_BANE
                : PROJECTILE_DAMAGE_SCOURGE;
        // The sounds and the Bane Curse follow only when m_6469_ returns true; a rejected hit
        // plays nothing and applies no effect.
        if (hitResult.m_82443_().m_6469_(src, dmg)) {
            // Hit sound
            double hx = hitResult.m_82443_().m_20185_();
            double hy = hitResult.m_82443_().m_20186_();
            double hz = hitResult.m_82443_().m_20189_();
            this.m_9236_().m_6263_(null, hx, hy, hz, ModSounds.SURGE_HIT.get(),
                    SoundSource.HOSTILE, 0.6f, 0.9f + this.f_19796_.m_188501_() * 0.2f);

            if (getSurgeType() == SurgeType.BANE && hitResult.m_82443_() instanceof LivingEntity living) {
                living.m_7292_(new MobEffectInstance(ModEffects.CURSE.get(),
                        1200, 0, false, false, true));
            }

            // Checked after damage and Curse, so a killing blow plays both the hit sound and the
            // louder kill sound (0.85 against 0.6).
            if (hitResult.m_82443_() instanceof LivingEntity living && living.m_21224_()) {
                this.m_9236_().m_6263_(null, hx, hy, hz, ModSounds.SURGE_KILL.get(),
                        SoundSource.HOSTILE, 0.85f, 0.9f + this.f_19796_.m_188501_() * 0.2f);
            }
        }
    }

    /** Check if a player's shield faces toward this projectile. */
    private boolean isShieldFacing(Player player) {
        // Returns false at once when m_21254_ is false, so only players in that state can reach
        // the shield branch.
        if (!player.m_21254_()) return false;
        // Player's look direction vs direction from projectile to player — dot < 0 means shield faces us.
        float yawRadians = player.m_6080_() * ((float) Math.PI / 180F);
        // Yaw 0 gives look (0, 0, 1); yaw 90 gives (−1, 0, 0).
        Vec3 look = new Vec3(-Math.sin(yawRadians), 0, Math.cos(yawRadians));
        Vec3 toPlayer = this.m_20182_().m_82505_(player.m_20182_());
        // Dropping y before normalizing compares only horizontal directions, so a height
        // difference does not change the result; look (0, 0, 1) against a flattened (0, 0, −1)
        // gives dot −1 and returns true.
        toPlayer = new Vec3(toPlayer.f_82479_, 0, toPlayer.f_82481_).m_82541_();
        return toPlayer.m_82526_(look) < 0; // projectile is in front of player
    }

    @Override
    protected void m_6532_(HitResult result) {
        // Block hits on any face but the top are handled entirely by deflectDown and return before
        // super, so no SurgeEntity spawns and the projectile keeps flying.
        if (result.m_6662_() == HitResult.Type.BLOCK) {
            BlockHitResult blockHit = (BlockHitResult) result;
            if (blockHit.m_82434_() != Direction.UP) {
                deflectDown(blockHit);
                return;
            }
        }

        super.m_6532_(result);
        if (this.m_9236_().f_46443_) return;

        // If hit was a shielded player, keep the projectile and don't spawn a SurgeEntity.
        if (this.blockedByShield && result.m_6662_() == HitResult.Type.ENTITY) return;

        // The SurgeEntity is placed at the hit location taken from the result, while the dust
        // burst below uses the projectile's own position.
        Vec3 hit = result.m_82450_();
        LivingEntity owner = this.m_19749_() instanceof LivingEntity l ? l : null;

        SurgeEntity surge = new SurgeEntity(this.m_9236_(), hit.f_82479_, hit.f_82480_, hit.f_82481_,
                getSurgeLevel(), getSurgeType(), owner);
        this.m_9236_().m_7967_(surge);

        if (this.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(PINK_DUST,
                    this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    18, 0.25, 0.25, 0.25, 0.0);
        }
        // Reached only on the spawning path; deflected and shield-blocked hits return earlier and
        // are not removed here.
        this.m_146870_();
    }

    /** Deflect projectile downward off a side or bottom block face. */
    private void deflectDown(BlockHitResult blockHit) {
        // Vertical speed becomes min(current, −0.1): rising at 0.3 turns into −0.1, while falling
        // at −0.4 stays −0.4. The face's three step components then move the projectile 0.1 along
        // the face normal, so a face with step (1, 0, 0) adds 0.1 to x.
        Direction face = blockHit.m_82434_();
        // Kill all horizontal momentum; force a clean downward vector.
        this.m_20334_(0.0D, Math.min(this.m_20184_().f_82480_, -0.1), 0.0D);
        // Nudge fractionally off the surface.
        this.m_6034_(this.m_20185_() + face.m_122429_() * 0.1,
                    this.m_20186_() + face.m_122430_() * 0.1,
                    this.m_20189_() + face.m_122431_() * 0.1);
        this.f_19812_ = true;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Level is saved as an int and type as a byte ordinal; m_7378_ reads them back under the
        // same keys.
        tag.m_128405_("SurgeLevel", getSurgeLevel());
        tag.m_128344_("SurgeType", (byte) getSurgeType().ordinal());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        setSurgeLevel(tag.m_128451_("SurgeLevel"));
        // Indexes values() with the stored byte, matching how getSurgeType decodes the synced
        // ordinal.
        setSurgeType(SurgeType.values()[tag.m_128445_("SurgeType")]);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Uses Forge's entity spawning packet, the usual route for a mod-registered entity type to
        // appear on clients.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
