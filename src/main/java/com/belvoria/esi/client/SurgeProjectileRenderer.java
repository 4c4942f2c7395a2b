/*
 * Draws the surge projectile entity from a baked SurgeProjectileModel layer with block light fixed
 * at 15. Each frame it pushes the pose, lifts and halves the model, and animates it by the
 * entity's age plus the partial tick. It then renders the model with the projectile texture and
 * pops the pose before the base renderer runs.
 */
package com.belvoria.esi.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.belvoria.esi.entity.SurgeProjectileEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

/**
 * Renders the Surge projectile with its model at half scale and full block light.
 */
public class SurgeProjectileRenderer extends EntityRenderer<SurgeProjectileEntity> {

    private static final ResourceLocation TEXTURE = new ResourceLocation(
            "esi", "textures/entity/surge_projectile.png");

    private final SurgeProjectileModel model;

    public SurgeProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Looks up the layer that ClientSetup registers, so this needs that layer definition to
        // exist.
        this.model = new SurgeProjectileModel(context.m_174023_(SurgeProjectileModel.LAYER_LOCATION));
    }

    @Override
    protected int m_6086_(SurgeProjectileEntity entity, BlockPos pos) {
        return 15;
    }

    @Override
    public void m_7392_(SurgeProjectileEntity entity, float entityYaw, float partialTicks,
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        // Raise the model slightly and render it at half scale.
        poseStack.m_85837_(0.0D, 0.15D, 0.0D);
        poseStack.m_85841_(0.5F, 0.5F, 0.5F);

        // Animate the model by the entity's age in ticks.
        float age = entity.f_19797_ + partialTicks;
        // Only the age argument varies. At tick 40 with a partial tick of 0.25 the model sees
        // 40.25, which keeps motion smooth between ticks.
        model.m_6973_(entity, 0.0F, 0.0F, age, 0.0F, 0.0F);

        VertexConsumer vc = buffer.m_6299_(model.m_103119_(TEXTURE));
        model.m_7695_(poseStack, vc, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

        // Popping before the super call keeps the lift and half scale out of anything the base
        // renderer draws, such as a name tag.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(SurgeProjectileEntity entity) {
        return TEXTURE;
    }
}
