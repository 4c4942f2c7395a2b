/*
 * Renders staff items in two ways. In GUI slots it draws a single textured quad showing one frame
 * of a spritesheet, and StaffClientHooks picks that frame from the holder's charge or cooldown
 * state. Every other display context goes to GeckoLib's 3D model rendering, which includes the
 * StaffGlowLayer added once at construction.
 */
package com.belvoria.esi.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.belvoria.esi.item.StaffItem;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * Staff renderer: GUI slots draw one flat frame of the animated spritesheet;
 * every other context renders the 3D GeckoLib model with the glow layer.
 */
public class StaffRenderer extends GeoItemRenderer<StaffItem> {

    /**
     * Spritesheet texture whose width is split into GUI_FRAMES equal columns, one per frame.
     */
    private final ResourceLocation aniTexture;

    public StaffRenderer(GeoModel<StaffItem> model,
                         ResourceLocation aniTexture) {
        super(model);
        this.aniTexture = aniTexture;
        // Only the GeckoLib path uses this layer, because the GUI branch never calls super.
        addRenderLayer(new StaffGlowLayer(this));
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext transformType, PoseStack poseStack,
                          MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        if (transformType == ItemDisplayContext.GUI) {
            renderGuiSprite(stack, poseStack, bufferSource, packedLight, packedOverlay);
        } else {
            super.m_108829_(stack, transformType, poseStack, bufferSource, packedLight, packedOverlay);
        }
    }

    private void renderGuiSprite(ItemStack stack, PoseStack poseStack, MultiBufferSource bufferSource,
                                 int packedLight, int packedOverlay) {
        // Stacks whose item is not a StaffItem fall back to the first frame.
        int frame = 0;
        if (stack.m_41720_() instanceof StaffItem staff) {
            frame = StaffClientHooks.guiFrame(staff, staff.getChargeTicks());
        }

        // The frame picks one column, e.g. with 24 frames, frame 6 spans u 0.25 to about 0.2917.
        float u0 = (float) frame / StaffClientHooks.GUI_FRAMES;
        float u1 = (float) (frame + 1) / StaffClientHooks.GUI_FRAMES;

        Matrix4f mat = poseStack.m_85850_().m_252922_();
        VertexConsumer vc = bufferSource.m_6299_(RenderType.m_110473_(aniTexture));
        // The quad sits at z 0.5, midway through the item's unit depth.
        float z = 0.5F;

        // The quad covers the unit square of the pose. Texture row v 0 is placed at y 1, so the
        // sheet's top edge ends up at the quad's top.
        vertex(vc, mat, 0.0F, 0.0F, z, u0, 1.0F, packedLight, packedOverlay);
        vertex(vc, mat, 1.0F, 0.0F, z, u1, 1.0F, packedLight, packedOverlay);
        vertex(vc, mat, 1.0F, 1.0F, z, u1, 0.0F, packedLight, packedOverlay);
        vertex(vc, mat, 0.0F, 1.0F, z, u0, 0.0F, packedLight, packedOverlay);
    }

    private static void vertex(VertexConsumer vc, Matrix4f mat, float x, float y, float z,
                               float u, float v, int light, int overlay) {
        // White, fully opaque vertex colour leaves the texture untinted, and the normal points
        // along +z toward the viewer's side of the quad.
        vc.m_252986_(mat, x, y, z)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(u, v)
                .m_86008_(overlay)
                .m_85969_(light)
                .m_5601_(0.0F, 0.0F, 1.0F)
                .m_5752_();
    }
}
