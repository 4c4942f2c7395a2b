/*
 * Sets up the mod when Forge constructs it: the constructor takes the mod event bus and passes it
 * to each registry holder's register method in a fixed order, blocks first and loot modifiers
 * last.
 */
package com.belvoria.esi;

import com.belvoria.esi.registry.ModBlocks;
import com.belvoria.esi.registry.ModCreativeTabs;
import com.belvoria.esi.registry.ModEffects;
import com.belvoria.esi.registry.ModEnchantments;
import com.belvoria.esi.registry.ModEntities;
import com.belvoria.esi.registry.ModItems;
import com.belvoria.esi.registry.ModLootModifiers;
import com.belvoria.esi.registry.ModParticles;
import com.belvoria.esi.registry.ModPotions;
import com.belvoria.esi.registry.ModSounds;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's entry point: hands the mod event bus to every registry.
 */
@Mod("esi")
public class EsiMod {

    public EsiMod() {
        // The bus comes from the loading context of the mod now being built, so this only works
        // while Forge constructs the class named by the @Mod annotation.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        ModEffects.register(modEventBus);
        ModPotions.register(modEventBus);
        ModEnchantments.register(modEventBus);
        ModEntities.register(modEventBus);
        ModParticles.register(modEventBus);
        ModSounds.register(modEventBus);
        ModLootModifiers.register(modEventBus);
    }
}
