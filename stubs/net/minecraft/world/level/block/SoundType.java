// Stand-in for Minecraft's SoundType.
package net.minecraft.world.level.block;

/**
 * These constants carry no sounds, volume or pitch in this stub, unlike Minecraft's.
 */
public final class SoundType {
    public static final SoundType f_56717_ = new SoundType();
    public static final SoundType f_56743_ = new SoundType();
}
