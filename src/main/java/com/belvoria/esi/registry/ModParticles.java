/*
 * Registers two simple particle types, surge_shard and curse. Neither carries data beyond its
 * type. They exist only after register has been called with the mod event bus.
 */
package com.belvoria.esi.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModParticles {
    private ModParticles() {}

    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "esi");

    /**
     * false leaves the particle subject to the player's particle setting instead of always being
     * shown.
     */
    public static final RegistryObject<SimpleParticleType> SURGE_SHARD =
            PARTICLE_TYPES.register("surge_shard", () -> new SimpleParticleType(false));

    /**
     * Built the same way as surge_shard, so it follows the same particle limit.
     */
    public static final RegistryObject<SimpleParticleType> CURSE =
            PARTICLE_TYPES.register("curse", () -> new SimpleParticleType(false));

    public static void register(IEventBus modEventBus) {
        PARTICLE_TYPES.register(modEventBus);
    }
}
