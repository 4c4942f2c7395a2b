// Stand-in for Minecraft's FrameType.
package net.minecraft.advancements;

/**
 * Minecraft's GOAL frame is missing.
 */
public enum FrameType { TASK, CHALLENGE }
