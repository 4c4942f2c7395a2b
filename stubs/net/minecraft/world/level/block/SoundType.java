// Stand-in for Minecraft's SoundType.
package net.minecraft.world.level.block;

public record SoundType(String name) {
    public static final SoundType f_56717_ = new SoundType("soul_soil");
    public static final SoundType f_56743_ = new SoundType("metal");
}
