// Stand-in for Minecraft's client: the local player and level, renderers, particles and the mod's assets.
package net.minecraft.client;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    @Nullable
    public LocalPlayer f_91074_;
    public ClientLevel level = new ClientLevel();
    public final ParticleEngine particleEngine = new ParticleEngine();
    public final Map<ModelLayerLocation, Supplier<LayerDefinition>> layerDefinitions = new HashMap<>();
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    public static Minecraft m_91087_() { return INSTANCE; }

    public static InputStream requireResource(ResourceLocation location) {
        InputStream in = Minecraft.class.getResourceAsStream("/assets/" + location.m_135827_() + "/" + location.m_135815_());
        if (in == null) throw new IllegalStateException("Missing resource " + location);
        return in;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void renderEntity(Entity entity, float partialTick, PoseStack poseStack, MultiBufferSource buffer) {
        // Living entities get only their main-hand item's custom renderer, between the pre and
        // post events; the game instead draws their model through entity renderers.
        if (entity instanceof LivingEntity living) {
            MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(living));
            renderItem(living.m_21205_(), ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, poseStack, buffer);
            MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(living));
            return;
        }
        EntityRenderer renderer = renderers.get(entity.getType());
        renderer.m_7392_(entity, entity.m_146908_(), partialTick, poseStack, buffer, renderer.getPackedLightCoords(entity));
    }

    public void renderHand(PoseStack poseStack, MultiBufferSource buffer) {
        MinecraftForge.EVENT_BUS.post(new RenderHandEvent());
        if (f_91074_ != null) renderItem(f_91074_.m_21205_(), ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, poseStack, buffer);
    }

    public void renderItem(ItemStack stack, ItemDisplayContext context, PoseStack poseStack, MultiBufferSource buffer) {
        BlockEntityWithoutLevelRenderer renderer = IClientItemExtensions.of(stack.m_41720_()).getCustomRenderer();
        // Only items with a custom renderer draw anything, always at full brightness 0xF000F0; the
        // game draws every item, using the light it is given.
        if (renderer != null) renderer.m_108829_(stack, context, poseStack, buffer, 0xF000F0, OverlayTexture.f_118083_);
    }
}
