// Stand-in for Minecraft's EntityRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected float f_114477_ = 0.5F;

    protected EntityRenderer(EntityRendererProvider.Context context) {}

    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {}

    public abstract ResourceLocation m_5478_(T entity);

    protected int m_6086_(T entity, BlockPos pos) { return entity.m_9236_().m_8055_(pos).getLightEmission(); }

    /**
     * Sky light is fixed at 15 here; block light is the block's emission, not the level's.
     */
    public final int getPackedLightCoords(T entity) { return m_6086_(entity, entity.m_20183_()) << 4 | 15 << 20; }
}
