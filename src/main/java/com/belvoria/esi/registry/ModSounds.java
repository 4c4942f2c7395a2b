/*
 * Registers eight sound events in the "esi" namespace through a deferred register attached to the
 * mod event bus. Each entry's id and its ResourceLocation path use the same string, so the sound
 * definitions must use those paths. The four surge sounds are built by a factory that takes
 * COMBAT_RANGE, while the staff and achievement sounds are built by a different factory given only
 * the id.
 */
package com.belvoria.esi.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
        DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "esi");

    /**
     * Passed only to the four surge sounds, so all of them share this one range value.
     */
    private static final float COMBAT_RANGE = 32.0f;

    /**
     * Built lazily when the registry fires; calling get() before then fails because the event does
     * not exist yet.
     */
    public static final RegistryObject<SoundEvent> SURGE_HIT =
        SOUND_EVENTS.register("surge_hit",
            () -> SoundEvent.m_262856_(new ResourceLocation("esi", "surge_hit"), COMBAT_RANGE));

    public static final RegistryObject<SoundEvent> SURGE_START =
        SOUND_EVENTS.register("surge_start",
            () -> SoundEvent.m_262856_(new ResourceLocation("esi", "surge_start"), COMBAT_RANGE));

    public static final RegistryObject<SoundEvent> SURGE_LOOP =
        SOUND_EVENTS.register("surge_loop",
            () -> SoundEvent.m_262856_(new ResourceLocation("esi", "surge_loop"), COMBAT_RANGE));

    public static final RegistryObject<SoundEvent> SURGE_KILL =
        SOUND_EVENTS.register("surge_kill",
            () -> SoundEvent.m_262856_(new ResourceLocation("esi", "surge_kill"), COMBAT_RANGE));

    /**
     * Unlike the surge sounds, no range is passed here, so this one and the next three rely on the
     * factory's own range handling.
     */
    public static final RegistryObject<SoundEvent> STAFF_CHARGE_DONE =
        SOUND_EVENTS.register("staff_charge_done",
            () -> SoundEvent.m_262824_(new ResourceLocation("esi", "staff_charge_done")));

    public static final RegistryObject<SoundEvent> STAFF_COOLDOWN_UP =
        SOUND_EVENTS.register("staff_cooldown_up",
            () -> SoundEvent.m_262824_(new ResourceLocation("esi", "staff_cooldown_up")));

    public static final RegistryObject<SoundEvent> STAFF_CRAFT =
        SOUND_EVENTS.register("staff_craft",
            () -> SoundEvent.m_262824_(new ResourceLocation("esi", "staff_craft")));

    public static final RegistryObject<SoundEvent> HIDDEN_ACHIEVEMENT =
        SOUND_EVENTS.register("hidden_achievement",
            () -> SoundEvent.m_262824_(new ResourceLocation("esi", "hidden_achievement")));

    /**
     * Must run during mod construction, before registry events fire, or none of the eight entries
     * are created.
     */
    public static void register(IEventBus modEventBus) {
        SOUND_EVENTS.register(modEventBus);
    }

    private ModSounds() {}
}
