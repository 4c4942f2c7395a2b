// Stand-in for Minecraft's MapColor.
package net.minecraft.world.level.material;

public record MapColor(int id, int col) {
    public static final MapColor f_283748_ = new MapColor(26, 0x664C33);
    public static final MapColor f_283772_ = new MapColor(23, 0x4C7F99);
}
