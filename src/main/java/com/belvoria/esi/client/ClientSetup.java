/*
 * Registers the mod's client-only pieces on the mod event bus. These are renderers for the two
 * surge entities, the projectile's model layer, sprite-set providers for two particle types, and
 * the staff arm pose at client setup.
 */
package com.belvoria.esi.client;

import com.belvoria.esi.registry.ModEntities;
import com.belvoria.esi.registry.ModParticles;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "esi", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientSetup {

    private ClientSetup() {}

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The renderer constructors take the renderer context, so constructor references fit as
        // providers.
        event.registerEntityRenderer(ModEntities.SURGE_PROJECTILE.get(), SurgeProjectileRenderer::new);
        event.registerEntityRenderer(ModEntities.SURGE.get(), SurgeRenderer::new);
    }

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // SurgeProjectileRenderer bakes this layer in its constructor, so the definition has to be
        // registered here for that lookup to find it.
        event.registerLayerDefinition(SurgeProjectileModel.LAYER_LOCATION, SurgeProjectileModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        // Each custom particle type needs a provider here.
        event.registerSpriteSet(ModParticles.SURGE_SHARD.get(), SurgeShardParticle.Provider::new);
        event.registerSpriteSet(ModParticles.CURSE.get(), CurseParticle.Provider::new);
    }

    /**
     * Calling init forces StaffArmPose's static initializer to run, and that initializer creates
     * the RAISE_STAFF pose.
     */
    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // Creates the staff arm pose on the main thread during client setup.
        event.enqueueWork(StaffArmPose::init);
    }
}
