/*
 * Draws a second, fullbright pass of the staff model, tinted blue for Bane and gold for any other
 * surge type. Its alpha grows with how far the holder has charged this staff, and nothing is drawn
 * while the staff is not being charged.
 */
package com.belvoria.esi.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.belvoria.esi.common.SurgeType;
import com.belvoria.esi.item.StaffItem;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Charge glow: a fullbright, tinted re-render of the staff model in the
 * surge's colour, faded in by the holder's charge fraction.
 */
public class StaffGlowLayer extends GeoRenderLayer<StaffItem> {

    public StaffGlowLayer(GeoRenderer<StaffItem> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, StaffItem animatable, BakedGeoModel bakedModel,
                       RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
                       float partialTick, int packedLight, int packedOverlay) {
        // chargeFraction is 0 unless the resolved player is using this very item, so the early
        // return skips the extra pass for idle staffs.
        float charge = (float) StaffClientHooks.chargeFraction(animatable, animatable.getChargeTicks());
        if (charge <= 0.0F) return;

        float r;
        float g;
        float b;
        if (animatable.getSurgeType() == SurgeType.BANE) {
            r = 0.3F; g = 0.55F; b = 1.0F; // blue
        } else {
            r = 1.0F; g = 0.92F; b = 0.3F; // yellow/gold
        }

        // Built from the staff's own texture, so the glow repeats the model's texture with the
        // tint applied rather than using a separate glow image.
        RenderType glow = RenderType.m_234338_(getTextureResource(animatable));
        // The glow pass gets its own buffer. With a charge of 0.5 the tint is drawn at alpha 0.225
        // and at full light whatever the surrounding light is.
        VertexConsumer glowBuffer = bufferSource.m_6299_(glow);
        // Alpha peaks at 0.45 at full charge.
        getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, glow, glowBuffer,
                partialTick, 0xF000F0, OverlayTexture.f_118083_, r, g, b, charge * 0.45F);
    }
}
