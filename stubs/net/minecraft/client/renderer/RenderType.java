// Stand-in for Minecraft's RenderType: a named draw state with its texture, which must exist.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, ResourceLocation texture) {
    private static RenderType of(String name, ResourceLocation texture) {
        // The real render type does not check that the texture exists.
        Minecraft.requireResource(texture);
        return new RenderType(name, texture);
    }

    public static RenderType m_110473_(ResourceLocation texture) { return of("entity_translucent", texture); }

    public static RenderType m_234338_(ResourceLocation texture) { return of("entity_translucent_emissive", texture); }

    public static RenderType entityCutoutNoCull(ResourceLocation texture) { return of("entity_cutout_no_cull", texture); }
}
