// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

/**
 * Only six of Minecraft's constants.
 */
public enum ChatFormatting { DARK_GREEN, DARK_GRAY, GRAY, BLUE, AQUA, GOLD }
