// Stand-in for Minecraft's Screen: the shift state is a flag the host sets.
package net.minecraft.client.gui.screens;

public class Screen {
    public static boolean shiftDown;

    public static boolean m_96638_() { return shiftDown; }
}
