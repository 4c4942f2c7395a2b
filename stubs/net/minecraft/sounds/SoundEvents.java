// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod and host play.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    private SoundEvents() {}

    public static final SoundEvent f_11862_ = SoundEvent.m_262824_(new ResourceLocation("entity.evoker.cast_spell"));
    public static final SoundEvent f_12347_ = SoundEvent.m_262824_(new ResourceLocation("item.shield.break"));
    public static final SoundEvent UI_TOAST_CHALLENGE_COMPLETE = SoundEvent.m_262824_(new ResourceLocation("ui.toast.challenge_complete"));
}
