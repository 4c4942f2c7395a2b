// Stand-in for Minecraft's Advancement, as read from data/*/advancements/*.json.
package net.minecraft.advancements;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public record Advancement(ResourceLocation id, FrameType frame) {
    public static final Map<ResourceLocation, Advancement> ALL = new HashMap<>();

    public ResourceLocation m_138327_() { return id; }
}
