// Stand-in for Minecraft's SoundEvent.
package net.minecraft.sounds;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation location;
    @Nullable
    private final Float fixedRange;

    private SoundEvent(ResourceLocation location, @Nullable Float fixedRange) {
        this.location = location;
        this.fixedRange = fixedRange;
    }

    public static SoundEvent m_262824_(ResourceLocation location) { return new SoundEvent(location, null); }

    public static SoundEvent m_262856_(ResourceLocation location, float range) { return new SoundEvent(location, range); }

    @Nullable
    public Float getFixedRange() { return fixedRange; }

    @Override
    public String toString() { return location.toString(); }
}
