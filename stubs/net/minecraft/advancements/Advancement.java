// Stand-in for Minecraft's Advancement, as read from data/*/advancements/*.json.
package net.minecraft.advancements;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Advancement {
    public static final Map<ResourceLocation, Advancement> ALL = new HashMap<>();
    private final ResourceLocation id;
    public final FrameType frame;
    public final boolean hidden;
    public final ResourceLocation icon;

    public Advancement(ResourceLocation id, FrameType frame, boolean hidden, ResourceLocation icon) {
        this.id = id;
        this.frame = frame;
        this.hidden = hidden;
        this.icon = icon;
    }

    public ResourceLocation m_138327_() { return id; }
}
