/*
 * Runs a stationary pillar whose behaviour follows its age and level through SurgePhase. On the
 * server, the first tick places a light block and plays a start sound. During the active phase it
 * plays a looping sound and pulses damage at every living entity in its box except the owner, then
 * discards itself once its total duration has passed. Scourge surges knock targets back and Bane
 * surges apply Curse, unless the surge is marked clean. Level and type are synced so the client
 * can spawn particles during the active phase, and every field needed to resume is saved to NBT.
 */
package com.belvoria.esi.entity;

import com.belvoria.esi.common.SurgePhase;
import com.belvoria.esi.common.SurgeType;
import com.belvoria.esi.registry.ModDamageTypes;
import com.belvoria.esi.registry.ModEffects;
import com.belvoria.esi.registry.ModEntities;
import com.belvoria.esi.registry.ModParticles;
import com.belvoria.esi.registry.ModSounds;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

/* =========================================================================
 * Stationary surge pillar that periodically damages living entities
 * inside its area and controls its own lifecycle.
 * ========================================================================= */
public class SurgeEntity extends Entity {

    /**
     * Synced so the client sees the same level as the server and so computes the same phase when
     * deciding on particles.
     */
    private static final EntityDataAccessor<Integer> DATA_LEVEL =
            SynchedEntityData.m_135353_(SurgeEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Stores the SurgeType ordinal, so reordering that enum changes how existing saves and synced
     * values are read.
     */
    private static final EntityDataAccessor<Integer> DATA_TYPE =
            SynchedEntityData.m_135353_(SurgeEntity.class, EntityDataSerializers.f_135028_);

    private static final double RADIUS = 1.75D;
    private static final double HEIGHT = 4.0D;
    private static final int DAMAGE_INTERVAL = 10;
    private static final float DAMAGE_SCOURGE = 7.0F;
    private static final float DAMAGE_BANE = 8.0F;
    private static final double KNOCKBACK = 1.0D;
    private static final int CURSE_DURATION = 1200;
    private static final int LIGHT_LEVEL = 11;

    /**
     * Only the UUID is kept; the living owner is looked up again on each damage pulse.
     */
    private UUID ownerUUID;
    /**
     * Ticks since spawn, counted on both sides and saved to NBT so a reloaded surge resumes its
     * phase.
     */
    private int age;
    /**
     * Per-cast damage override. Falls back to the type default if not positive.
     */
    private float customDamage = -1f;
    /**
     * When true, the surge still damages entities but applies neither the
     * Curse effect nor the Scourge knockback.
     */
    private boolean cleanSurge = false;
    /**
     * Set only when this surge actually placed a light, so removal never clears a block it did not
     * create.
     */
    private BlockPos lightPos;

    public void setCustomDamage(float amount) {
        // Only positive amounts take effect and get saved; zero or a negative value keeps the type
        // default.
        this.customDamage = amount;
    }

    public void setClean(boolean clean) {
        this.cleanSurge = clean;
    }

    private static final int LOOP_SOUND_TICKS = 25;

    public SurgeEntity(EntityType<? extends SurgeEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = true; // no physics
        // Disables gravity so the pillar stays at its spawn height.
        this.m_20242_(true);
    }

    public SurgeEntity(Level level, double x, double y, double z, int surgeLevel,
                       SurgeType type, LivingEntity owner) {
        this(ModEntities.SURGE.get(), level);
        this.m_6034_(x, y, z);
        this.setSurgeLevel(surgeLevel);
        this.setSurgeType(type);
        // With no owner the UUID stays null, so no entity is skipped when damage is dealt and the
        // damage source gets a null owner.
        if (owner != null) {
            this.ownerUUID = owner.m_20148_();
        }
    }

    /* ---------------------------------------------------------------- data */

    @Override
    protected void m_8097_() {
        // Defaults are level 1 and the first SurgeType ordinal until the setters run.
        this.f_19804_.m_135372_(DATA_LEVEL, 1);
        this.f_19804_.m_135372_(DATA_TYPE, 0);
    }

    public int getSurgeLevel() {
        return this.f_19804_.m_135370_(DATA_LEVEL);
    }

    public void setSurgeLevel(int level) {
        this.f_19804_.m_135381_(DATA_LEVEL, level);
    }

    public SurgeType getSurgeType() {
        // Indexes the enum by the synced ordinal, so a value outside the enum's range throws.
        return SurgeType.values()[this.f_19804_.m_135370_(DATA_TYPE)];
    }

    public void setSurgeType(SurgeType type) {
        this.f_19804_.m_135381_(DATA_TYPE, type.ordinal());
    }

    /* ---------------------------------------------------------------- tick */

    @Override
    public void m_8119_() {
        super.m_8119_();

        int surgeLevel = getSurgeLevel();
        // The phase is taken from the age before this tick's increment, so the first tick sees age
        // 0.
        SurgePhase phase = SurgePhase.at(age, surgeLevel);

        if (this.m_9236_().f_46443_) {
            // Clientside: particles during the active phase.
            if (phase == SurgePhase.ACTIVE) spawnParticles();
        } else {
            // Serverside: drive light, sounds, damage, and lifecycle.
            if (age == 0) {
                // Runs only at age 0; a surge loaded from NBT with a later age does not place a
                // second light.
                placeLight();
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        ModSounds.SURGE_START.get(), SoundSource.HOSTILE, 0.75F, 1.0F);
            }

            if (phase == SurgePhase.ACTIVE) {
                int activeAge = age - SurgePhase.SPAWN_TICKS; // age counted from tick 15
                // The loop sound first plays at active tick 0 and then every 25 ticks.
                if (activeAge % LOOP_SOUND_TICKS == 0) {
                    this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                            ModSounds.SURGE_LOOP.get(), SoundSource.HOSTILE, 0.5F, 1.0F);
                }
                // Damage pulses at active ticks 0, 10, 20 and so on, so a target standing in the
                // pillar for a whole second takes two hits.
                if (activeAge % DAMAGE_INTERVAL == 0) {
                    affectEntities();
                }
            }

            // Discarding fires the removal override, which clears the placed light.
            if (age >= SurgePhase.totalTicks(surgeLevel)) {
                this.m_146870_();
            }
        }
        age++;
    }

    /* --------------------------------------------------------- entity logic */

    private void affectEntities() {
        // Square footprint 3.5 blocks wide centred on the pillar, running from its base to 4
        // blocks above, so the corners reach past RADIUS.
        AABB box = new AABB(
                this.m_20185_() - RADIUS, this.m_20186_(),        this.m_20189_() - RADIUS,
                this.m_20185_() + RADIUS, this.m_20186_() + HEIGHT, this.m_20189_() + RADIUS);

        LivingEntity owner = resolveOwner();
        DamageSource src = ModDamageTypes.surge(this.m_9236_(), this, owner);
        boolean scourge = getSurgeType() == SurgeType.SCOURGE;
        // A custom damage of 12 overrides both defaults; otherwise Scourge deals 7 and Bane deals
        // 8.
        float damage = customDamage > 0f ? customDamage : (scourge ? DAMAGE_SCOURGE : DAMAGE_BANE);

        List<LivingEntity> targets = this.m_9236_().m_45976_(LivingEntity.class, box);
        boolean anyHit = false;
        boolean anyKill = false;

        for (LivingEntity target : targets) {
            // The owner is never hit by its own surge.
            if (target == owner) continue;
            // Knockback, Curse and the sounds only follow hits that the target accepted, so an
            // invulnerable target gets none of them.
            if (target.m_6469_(src, damage)) {
                anyHit = true;
                if (target.m_21224_()) anyKill = true;
                // Clean surges still count hits and kills for the sounds.
                if (cleanSurge) continue; // clean surge: damage only
                if (scourge) {
                    applyHorizontalKnockback(target, KNOCKBACK);
                } else {
                    // Curse lasts 1200 ticks, which is one minute, at amplifier 0.
                    target.m_7292_(new MobEffectInstance(ModEffects.CURSE.get(), CURSE_DURATION, 0, false, false, true));
                }
            }
        }

        // One sound for the whole pulse, however many targets were hit, with a random pitch
        // between 0.9 and 1.1.
        if (anyHit) {
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    ModSounds.SURGE_HIT.get(), SoundSource.HOSTILE, 0.6F, 0.9F + f_19796_.m_188501_() * 0.2F);
        }
        if (anyKill) {
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    ModSounds.SURGE_KILL.get(), SoundSource.HOSTILE, 0.85F, 0.9F + f_19796_.m_188501_() * 0.2F);
        }
    }

    private void applyHorizontalKnockback(LivingEntity target, double strength) {
        // Only horizontal offsets are used, so the push is radial from the pillar's axis and
        // vertical motion is kept.
        double dx = target.m_20185_() - this.m_20185_();
        double dz = target.m_20189_() - this.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        // Avoids dividing by zero when the target stands exactly on the axis.
        if (dist < 0.0001D) return; // dead center; no direction
        // Scaled down by knockback resistance: with resistance 0.4 and strength 1.0 the push is
        // 0.6.
        double push = strength * (1.0D - target.m_21133_(Attributes.f_22278_));
        // Full resistance or more gives no push at all.
        if (push <= 0.0D) return;
        Vec3 motion = target.m_20184_();
        target.m_20334_(motion.f_82479_ + (dx / dist) * push, motion.f_82480_, motion.f_82481_ + (dz / dist) * push);
        // Flags the velocity change so that it is applied and sent out for the target.
        target.f_19812_ = true;
        target.f_19864_ = true;
    }

    private LivingEntity resolveOwner() {
        // The lookup runs only on the server; on the client, for an unknown UUID or for a
        // non-living entity the result is null.
        if (ownerUUID != null && this.m_9236_() instanceof ServerLevel server) {
            Entity e = server.m_8791_(ownerUUID);
            if (e instanceof LivingEntity le) return le;
        }
        return null;
    }

    /* ---------------------------------------------------------------- visuals */

    private void spawnParticles() {
        // Shards rising through the pillar volume.
        for (int i = 0; i < 4; i++) {
            double ang = f_19796_.m_188500_() * Math.PI * 2;
            // Ring between 60 and 100 percent of RADIUS, roughly 1.05 to 1.75 blocks from the
            // axis.
            double r = RADIUS * (0.6D + f_19796_.m_188500_() * 0.4D);
            double px = this.m_20185_() + Math.cos(ang) * r;
            double pz = this.m_20189_() + Math.sin(ang) * r;
            // Spawned at any height along the pillar and rising at 0.05 per tick.
            double py = this.m_20186_() + f_19796_.m_188500_() * HEIGHT;
            this.m_9236_().m_7106_(ModParticles.SURGE_SHARD.get(), px, py, pz, 0.0D, 0.05D, 0.0D);
        }
        // A few shards drifting outward from the top of the pillar.
        for (int i = 0; i < 2; i++) {
            double ang = f_19796_.m_188500_() * Math.PI * 2;
            // Starts within half the radius of the top and drifts outward at 0.03 while rising at
            // 0.08.
            double r = f_19796_.m_188500_() * RADIUS * 0.5D;
            this.m_9236_().m_7106_(ModParticles.SURGE_SHARD.get(),
                    this.m_20185_() + Math.cos(ang) * r,
                    this.m_20186_() + HEIGHT,
                    this.m_20189_() + Math.sin(ang) * r,
                    Math.cos(ang) * 0.03D, 0.08D, Math.sin(ang) * 0.03D);
        }
    }

    private void placeLight() {
        BlockPos pos = this.m_20183_();
        // Placed only into air, so an existing block is never replaced.
        if (this.m_9236_().m_8055_(pos).m_60795_()) {
            // Flag 2 sends the change to clients without updating neighbouring blocks.
            this.m_9236_().m_7731_(pos,
                    Blocks.f_152480_.m_49966_()
                            .m_61124_(LightBlock.f_153657_, LIGHT_LEVEL),
                    2);
            this.lightPos = pos;
        }
    }

    private void removeLight() {
        // Removed only if it is still a light block, so a block that was later placed there is
        // left alone.
        if (lightPos != null && this.m_9236_().m_8055_(lightPos).m_60713_(
                Blocks.f_152480_)) {
            this.m_9236_().m_7731_(lightPos, Blocks.f_50016_.m_49966_(),
                    2);
        }
        // Cleared in every case so a second removal call does nothing.
        lightPos = null;
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        // The block is changed only on the server; the client learns of it through the normal
        // block update.
        if (!this.m_9236_().f_46443_) {
            removeLight();
        }
        super.m_142687_(reason);
    }

    /* ----------------------------------------------------------------- nbt */

    @Override
    protected void m_7378_(CompoundTag tag) {
        // A missing key reads as 0, so an incomplete tag gives level 0 and the first surge type.
        setSurgeLevel(tag.m_128451_("Level"));
        setSurgeType(SurgeType.values()[tag.m_128445_("Type")]);
        age = tag.m_128451_("Age");
        // When absent, the default of -1 is kept, so the type damage applies.
        if (tag.m_128441_("CustomDamage")) this.customDamage = tag.m_128457_("CustomDamage");
        this.cleanSurge = tag.m_128471_("Clean");
        if (tag.m_128403_("Owner")) this.ownerUUID = tag.m_128342_("Owner");
        // The position is stored as a packed long and unpacked here.
        if (tag.m_128441_("LightPos")) this.lightPos = BlockPos.m_122022_(tag.m_128454_("LightPos"));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Level", getSurgeLevel());
        tag.m_128344_("Type", (byte) getSurgeType().ordinal());
        tag.m_128405_("Age", age);
        // Written only when set, matching the read side, which keeps -1 when the key is missing.
        if (customDamage > 0f) tag.m_128350_("CustomDamage", customDamage);
        if (cleanSurge) tag.m_128379_("Clean", true);
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
        // The placed light is saved too, so a reloaded surge still clears it on removal.
        if (lightPos != null) tag.m_128356_("LightPos", lightPos.m_121878_());
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Uses Forge's spawn packet so this custom entity is created on the client with its synced
        // data.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
