/*
 * Client model of the surge projectile. createBodyLayer builds a mesh with one child named "cube",
 * and the constructor looks that child up again in the baked root. The animation hook sets two of
 * the cube's values from the entity's age each frame, and the render hook draws only that cube.
 */
package com.belvoria.esi.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.belvoria.esi.entity.SurgeProjectileEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * One small cube that tumbles with the projectile's age.
 */
public class SurgeProjectileModel extends EntityModel<SurgeProjectileEntity> {

    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("esi", "surge_projectile"), "main");

    private final ModelPart cube;

    public SurgeProjectileModel(ModelPart root) {
        // The name must be the same string that createBodyLayer gives its child, or this lookup
        // and the mesh disagree.
        this.cube = root.m_171324_("cube");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // The single box is built from -4 and 8 on each of three axes with texture offset 0,0 and
        // the default pose; the layer is then made with 32 and 16.
        mesh.m_171576_().m_171599_("cube",
                CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4.0F, -4.0F, -4.0F, 8.0F, 8.0F, 8.0F),
                PartPose.f_171404_);
        return LayerDefinition.m_171565_(mesh, 32, 16);
    }

    @Override
    public void m_6973_(SurgeProjectileEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        // Both values grow with age at different rates, so at age 10 they are 2.0 and 3.0 and at
        // age 20 they are 4.0 and 6.0; the two never move in step, which gives the uneven tumble.
        cube.f_104203_ = ageInTicks * 0.2F;
        cube.f_104204_ = ageInTicks * 0.3F;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay,
                        float r, float g, float b, float a) {
        // Light, overlay and colour pass through unchanged.
        cube.m_104306_(poseStack, buffer, light, overlay, r, g, b, a);
    }
}
