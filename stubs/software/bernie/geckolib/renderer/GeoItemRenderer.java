// Stand-in for GeckoLib's GeoItemRenderer: resolves the model, texture and animations, runs the controllers, draws and calls the layers.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoItemRenderer<T extends Item & GeoAnimatable> extends BlockEntityWithoutLevelRenderer implements GeoRenderer<T> {
    private final GeoModel<T> model;
    private final List<GeoRenderLayer<T>> layers = new ArrayList<>();

    public GeoItemRenderer(GeoModel<T> model) {
        this.model = model;
    }

    public GeoItemRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) {
        layers.add(layer);
        return this;
    }

    @Override
    public ResourceLocation getTextureLocation(T animatable) { return model.getTextureResource(animatable); }

    @Override
    @SuppressWarnings("unchecked")
    public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        T animatable = (T) stack.m_41720_();
        BakedGeoModel baked = model.getBakedModel(model.getModelResource(animatable));
        RenderType renderType = RenderType.entityCutoutNoCull(getTextureLocation(animatable));
        Set<String> animations = model.getAnimationNames(model.getAnimationResource(animatable));
        // Uses manager 0 for every stack, so all stacks of an item share controllers; GeckoLib
        // gives each stack its own id.
        for (AnimationController<?> controller : animatable.getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().values()) {
            controller.process();
            for (RawAnimation.Stage stage : controller.getCurrentRawAnimation().getAnimationStages()) {
                if (!animations.contains(stage.animationName())) throw new IllegalStateException("Missing animation " + stage.animationName());
            }
        }
        VertexConsumer buffer = bufferSource.m_6299_(renderType);
        // Passes a partial tick of zero; GeckoLib passes the frame's partial tick.
        reRender(baked, poseStack, bufferSource, animatable, renderType, buffer, 0, packedLight, packedOverlay, 1, 1, 1, 1);
        for (GeoRenderLayer<T> layer : layers) {
            layer.render(poseStack, animatable, baked, renderType, bufferSource, buffer, 0, packedLight, packedOverlay);
        }
    }

    @Override
    public void reRender(BakedGeoModel baked, PoseStack poseStack, MultiBufferSource bufferSource, T animatable, RenderType renderType,
                         VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Draws all cubes as one part with no bones, rotations or animation; GeckoLib renders each
        // bone in its animated pose.
        new ModelPart(baked.cubes(), java.util.Map.of()).m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
