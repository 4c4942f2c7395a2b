// Stand-in for Minecraft's MapColor.
package net.minecraft.world.level.material;

/**
 * These constants carry no colour value in this stub, unlike Minecraft's.
 */
public final class MapColor {
    public static final MapColor f_283748_ = new MapColor();
    public static final MapColor f_283772_ = new MapColor();
}
