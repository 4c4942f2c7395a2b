/*
 * A deferred register holding the single curse mob effect. It is built through CurseEffect's
 * no-argument constructor when Forge fires the effect registry event. Other code reaches the
 * effect through CURSE.get(), which works only after register has been called with the mod event
 * bus.
 */
package com.belvoria.esi.registry;

import com.belvoria.esi.effect.CurseEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEffects {
    private ModEffects() {}

    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "esi");

    public static final RegistryObject<MobEffect> CURSE =
            MOB_EFFECTS.register("curse", CurseEffect::new);

    public static void register(IEventBus modEventBus) {
        MOB_EFFECTS.register(modEventBus);
    }
}
