/*
 * Registers one potion, "curse", under the "esi" namespace, applying ModEffects.CURSE for a fixed
 * 2400 ticks; register must be given the mod event bus for the entry to be created.
 */
package com.belvoria.esi.registry;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModPotions {

    public static final DeferredRegister<Potion> POTIONS =
        DeferredRegister.create(ForgeRegistries.POTIONS, "esi");

    /**
     * At 20 ticks per second, 2400 ticks is 120 seconds.
     */
    private static final int POTION_DURATION = 2400; // 120s

    /**
     * The lambda delays ModEffects.CURSE.get() until registration runs, when the effect must
     * already exist; amplifier 0 is level I, and the flags give a non-ambient effect with
     * particles hidden and its icon shown.
     */
    public static final RegistryObject<Potion> CURSE = POTIONS.register("curse",
        () -> new Potion(new MobEffectInstance(ModEffects.CURSE.get(), POTION_DURATION, 0, false, false, true)));

    public static void register(IEventBus modEventBus) {
        POTIONS.register(modEventBus);
    }

    private ModPotions() {}
}
