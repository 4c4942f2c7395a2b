/*
 * A deferred register for the two surge entity types, both in the MISC category. Each is built
 * through EntityType.Builder with its entity constructor as the factory. The string passed to the
 * final build call matches each entry's registry name.
 */
package com.belvoria.esi.registry;

import com.belvoria.esi.entity.SurgeEntity;
import com.belvoria.esi.entity.SurgeProjectileEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    private ModEntities() {}

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "esi");

    /**
     * A small 0.5 by 0.5 hitbox. Clients track it within a range of 4 and receive updates every 10
     * ticks.
     */
    public static final RegistryObject<EntityType<SurgeProjectileEntity>> SURGE_PROJECTILE =
            ENTITY_TYPES.register("surge_projectile", () -> EntityType.Builder.<SurgeProjectileEntity>m_20704_(SurgeProjectileEntity::new, MobCategory.MISC)
                    .m_20699_(0.5f, 0.5f)
                    .m_20702_(4)
                    .m_20717_(10)
                    .m_20712_("surge_projectile"));

    /**
     * Much larger at 3.5 wide by 4.0 tall. It is tracked from farther (10) but synced less often
     * (every 20 ticks).
     */
    public static final RegistryObject<EntityType<SurgeEntity>> SURGE =
            ENTITY_TYPES.register("surge", () -> EntityType.Builder.<SurgeEntity>m_20704_(SurgeEntity::new, MobCategory.MISC)
                    .m_20699_(3.5f, 4.0f)
                    .m_20702_(10)
                    .m_20717_(20)
                    .m_20712_("surge"));

    public static void register(IEventBus modEventBus) {
        ENTITY_TYPES.register(modEventBus);
    }
}
