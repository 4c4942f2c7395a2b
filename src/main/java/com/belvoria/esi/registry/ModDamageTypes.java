/*
 * Holds keys for two damage types that are defined in data, not code, plus factories that turn
 * them into DamageSource objects. Each factory looks its key up in the level's registry access at
 * call time. The key must therefore exist in the loaded data for the lookup to succeed.
 */
package com.belvoria.esi.registry;

import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public final class ModDamageTypes {
    private ModDamageTypes() {}

    public static final ResourceKey<DamageType> SURGE =
            ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("esi", "surge"));
    public static final ResourceKey<DamageType> SURGE_PROJECTILE =
            ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("esi", "surge_projectile"));

    /**
     * directEntity is whatever dealt the hit, and causingEntity is the living entity behind it,
     * which may be null.
     */
    public static DamageSource surge(Level level, Entity directEntity, @Nullable LivingEntity causingEntity) {
        return new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(SURGE), directEntity, causingEntity);
    }

    /**
     * Differs from surge only in the key, with the projectile passed as the direct entity.
     */
    public static DamageSource surgeProjectile(Level level, Entity projectile, @Nullable LivingEntity causingEntity) {
        return new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(SURGE_PROJECTILE), projectile, causingEntity);
    }
}
