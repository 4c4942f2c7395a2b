// Stand-in for Minecraft's HumanoidModel: the arms, posed by the held items' arm poses.
package net.minecraft.client.model;

import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.IArmPoseTransformer;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    /**
     * Both arms are empty parts here, while the real model takes its arms from the baked root.
     */
    public final ModelPart f_102811_ = new ModelPart(List.of(), Map.of());
    public final ModelPart f_102812_ = new ModelPart(List.of(), Map.of());

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = entity.m_21120_(hand);
            ArmPose pose = IClientItemExtensions.of(stack.m_41720_()).getArmPose(entity, hand, stack);
            if (pose != null) pose.transformer.applyTransform(this, entity, hand == InteractionHand.MAIN_HAND ? HumanoidArm.RIGHT : HumanoidArm.LEFT);
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        f_102811_.m_104306_(poseStack, buffer, light, overlay, r, g, b, a);
        f_102812_.m_104306_(poseStack, buffer, light, overlay, r, g, b, a);
    }

    public static final class ArmPose {
        private final IArmPoseTransformer transformer;

        private ArmPose(IArmPoseTransformer transformer) {
            this.transformer = transformer;
        }

        /**
         * Name and twoHanded are ignored here.
         */
        public static ArmPose create(String name, boolean twoHanded, IArmPoseTransformer transformer) {
            return new ArmPose(transformer);
        }
    }
}
