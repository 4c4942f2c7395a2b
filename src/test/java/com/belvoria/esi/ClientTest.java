/*
 * Drives the client's entity, item and hand renderers, a humanoid model and the particle engine
 * with the mod's content, then inspects the vertices written into a BufferSource keyed by render
 * type. The helpers share the static fields mc and out: every draw assigns a new BufferSource to
 * out, so verts, type and glow only see the most recent draw. start reloads the mod, gives mc a
 * new local player and renders the hand once before each test, so out is never null.
 */
package com.belvoria.esi;

import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.item.ItemDisplayContext.*;
import static org.junit.jupiter.api.Assertions.*;

import com.belvoria.esi.client.*;
import com.belvoria.esi.common.SurgeType;
import com.belvoria.esi.entity.SurgeEntity;
import com.belvoria.esi.item.StaffItem;
import com.belvoria.esi.registry.*;
import com.mojang.blaze3d.vertex.BufferBuilder.Vertex;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource.BufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.*;
import software.bernie.geckolib.core.animation.AnimationController;

/** Jobs 20 and 21: client renderers, staff model, animation and arm pose, particles. */
class ClientTest {
    static Minecraft mc = Minecraft.m_91087_();
    static BufferSource out;

    @BeforeEach
    void start() {
        ModLoader.load();
        mc.f_91074_ = new LocalPlayer(mc.level);
        mc.renderHand(new PoseStack(), out = new BufferSource());
    }

    static ResourceLocation rl(String path) { return new ResourceLocation("esi", path); }

    static StaffItem staff(boolean bane) { return (bane ? ModItems.BANE_STAFF : ModItems.SCOURGE_STAFF).get(); }

    /**
     * All vertices of the last draw, across every render type.
     */
    static List<Vertex> verts() { return out.buffers.values().stream().flatMap(b -> b.vertices.stream()).toList(); }

    /**
     * First render type of the last draw; callers use it where only one type or the staff's own
     * type is expected first.
     */
    static RenderType type() { return out.buffers.keySet().iterator().next(); }

    /**
     * Stores age in f_19797_ before drawing, so the age-driven alpha and size can be probed; pt is
     * the partial tick.
     */
    static List<Vertex> draw(Entity e, int age, float pt) {
        e.f_19797_ = age;
        mc.renderEntity(e, pt, new PoseStack(), out = new BufferSource());
        return verts();
    }

    /**
     * Alphas of every vertex of a new level 2 scourge surge drawn at the given age and partial
     * tick; empty when nothing is drawn.
     */
    static List<Integer> alphas(int age, float pt) {
        return draw(new SurgeEntity(mc.level, 0, 0, 0, 2, SurgeType.SCOURGE, null), age, pt).stream().map(Vertex::a).toList();
    }

    /**
     * Puts a new staff in the main hand; a negative usedTicks only holds it, while 0 or more
     * starts using it and ticks the player that many times.
     */
    static ItemStack hold(Player p, boolean bane, int usedTicks) {
        ItemStack stack = new ItemStack(staff(bane));
        p.setItemInHand(MAIN_HAND, stack);
        if (usedTicks >= 0) stack.use(mc.level, p, MAIN_HAND);
        tick(p, usedTicks);
        return stack;
    }

    static void tick(Player p, int ticks) { for (int i = 0; i < ticks; i++) p.m_8119_(); }

    static void render(ItemStack stack, ItemDisplayContext context) { mc.renderItem(stack, context, new PoseStack(), out = new BufferSource()); }

    /**
     * The staff's animation controller named spin, taken from the cache entry with id 0.
     */
    static AnimationController<?> spin(ItemStack stack) {
        return ((StaffItem) stack.m_41720_()).getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().get("spin");
    }

    /**
     * Colour of the first vertex of every buffer except the first one, that is the glow layers
     * drawn after the staff; empty when there is no glow.
     */
    static List<List<Integer>> glow() { return out.buffers.values().stream().skip(1).map(b -> b.vertices.get(0)).map(v -> List.of(v.r(), v.g(), v.b(), v.a())).toList(); }

    /**
     * Compact state: the animation frame from the GUI render's first u times 24, rounded (u 0.5
     * gives 12), the spin speed, and the glow colours from a third-person render.
     */
    static String state(ItemStack stack) {
        render(stack, GUI);
        int frame = Math.round(verts().get(0).u() * 24);
        render(stack, THIRD_PERSON_RIGHT_HAND);
        return frame + " " + spin(stack).getAnimationSpeed() + " " + glow();
    }

    @Test
    void job20Renders() {
        // At age 20 a surge draws 24 fully opaque vertices, six faces of four.
        assertEquals(24, alphas(20, 0).stream().filter(a -> a == 255).count());
        assertEquals(new RenderType("entity_translucent_emissive", rl("textures/entity/surge.png")), type());
        List<Vertex> v = draw(ModEntities.SURGE_PROJECTILE.get().create(mc.level), 0, 0);
        assertEquals(rl("textures/entity/surge_projectile.png"), type().texture());
        // The largest x of 0.125 comes from the model cube after the renderer's transforms, so
        // changing either the cube or the renderer moves it.
        assertEquals(0.125, v.stream().mapToDouble(Vertex::x).max().getAsDouble(), 1e-6);
        ItemStack stack = hold(mc.f_91074_, false, -1);
        mc.renderHand(new PoseStack(), out = new BufferSource());
        // Held in hand, the scourge staff draws one 24-vertex cutout model without culling.
        assertEquals(new RenderType("entity_cutout_no_cull", rl("textures/item/scourge_staff.png")), type());
        assertEquals(24, verts().size());
        assertEquals("spin cube", spin(stack).getCurrentRawAnimation().getAnimationStages().get(0).animationName());
        // In the GUI the same stack draws a single translucent quad from the animated texture
        // instead, whose u gives the frame read by state.
        render(stack, GUI);
        assertEquals(new RenderType("entity_translucent", rl("textures/item/scourge_ani.png")), type());
        assertEquals(4, verts().size());
    }

    @Test
    void surgePhasesAndCutOff() {
        // Age 0 draws nothing at all.
        assertEquals(List.of(), alphas(0, 0));
        // Alpha uses age plus partial tick, so 7 plus 0.5 probes a point between whole ticks and
        // shows half (127) and full (255) vertices together.
        assertEquals(List.of(127, 255), alphas(7, 0.5F).stream().distinct().toList());
        assertEquals(16, alphas(12, 0.75F).stream().filter(a -> a == 63).count());
        // By age 60 every vertex settles at 127, and the top of the surge reaches y 4.2.
        assertEquals(List.of(127), alphas(60, 0).stream().distinct().toList());
        assertEquals(4.2, verts().stream().mapToDouble(Vertex::y).max().getAsDouble(), 1e-5);
        // At 64.95 the surge is not drawn, while at 60 it still was.
        alphas(64, 0.95F);
        assertTrue(out.buffers.isEmpty());
    }

    @Test
    void staffChargingCoolingIdle() {
        Player p = mc.f_91074_;
        ItemStack scourge = hold(p, false, -1);
        // Idle: frame 0, speed 1.0 and no glow.
        assertEquals("0 1.0 []", state(scourge));
        // hold swaps in a new stack, yet state(scourge) still shows the charge, because a render
        // without an entity takes the charge from the local player, as the last client test shows.
        hold(p, false, 10);
        // After 10 ticks of use: frame 6, speed 2.25 and a yellow glow with alpha 57; after 30
        // ticks: frame 11, speed 3.5 and alpha 114.
        assertEquals("6 2.25 [[255, 234, 76, 57]]", state(scourge));
        tick(p, 20);
        assertEquals("11 3.5 [[255, 234, 76, 114]]", state(scourge));
        p.releaseUsingItem();
        tick(p, 30);
        // Thirty ticks after release the frame stays at 12, the speed drops to 0.35 and the glow
        // is gone.
        assertEquals("12 0.35 []", state(scourge));
        // The bane staff gives the same numbers with a blue glow in place of yellow.
        assertEquals("6 2.25 [[76, 140, 255, 57]]", state(hold(p, true, 10)));
    }

    static List<Float> arm(ModelPart arm) { return List.of(arm.f_104203_, arm.f_104204_, arm.f_104205_); }

    /**
     * Sets up a new humanoid model from the player and returns f_102811_ then f_102812_, each as
     * three values.
     */
    static String pose(Player p) {
        HumanoidModel<Player> model = new HumanoidModel<>();
        model.m_6973_(p, 0, 0, 0, 0, 0);
        return arm(model.f_102811_) + " " + arm(model.f_102812_);
    }

    @Test
    void armPoseOnlyWhileThisStaffIsUsed() {
        Player p = mc.f_91074_;
        // A bane staff sits in the off hand while the main-hand scourge is used, and only
        // f_102811_ is raised.
        p.setItemInHand(OFF_HAND, new ItemStack(staff(true)));
        hold(p, false, 0);
        assertEquals("[-1.75, -0.15, -0.1] [0.0, 0.0, 0.0]", pose(p));
        // After m_5810_ and using the off-hand staff, only f_102812_ is raised with the second and
        // third values' signs flipped, so the pose follows the hand in use, not every staff held.
        p.m_5810_();
        p.m_21120_(OFF_HAND).use(mc.level, p, OFF_HAND);
        assertEquals("[0.0, 0.0, 0.0] [-1.75, 0.15, 0.1]", pose(p));
    }

    @Test
    void renderedEntityElseLocalPlayer() {
        // Drawn on another player who is charging, the glow comes from that player's use, while
        // the plain GUI render of the same stack shows idle because the local player is using
        // nothing.
        Player other = new Player(mc.level);
        ItemStack stack = hold(other, false, 10);
        draw(other, 0, 0);
        assertEquals(List.of(List.of(255, 234, 76, 57)), glow());
        assertEquals("0 1.0 []", state(stack));
        // For a zombie holding the stack, the glow matches the local player's 20-tick charge
        // instead.
        var zombie = EntityType.ZOMBIE.create(mc.level);
        zombie.setItemInHand(MAIN_HAND, stack);
        hold(mc.f_91074_, false, 20);
        draw(zombie, 0, 0);
        assertEquals(List.of(List.of(255, 234, 76, 114)), glow());
    }

    /**
     * Clears the level's particles, spawns one of the given type at the origin with zero speed and
     * returns it.
     */
    static TextureSheetParticle spawn(SimpleParticleType type) {
        mc.level.particles.clear();
        mc.level.m_7106_(type, 0, 0, 0, 0, 0, 0);
        return (TextureSheetParticle) mc.level.particles.get(0);
    }

    @Test
    void job21SurgeShard() {
        TextureSheetParticle s = spawn(ModParticles.SURGE_SHARD.get());
        assertEquals(rl("surge_shard"), s.getSprite().name());
        int life = s.getLifetime();
        float roll = s.getRoll(), spin = 0;
        // The roll grows by the same nonzero step every tick, so the shard spins at a constant
        // rate.
        for (int t = 1; t <= life; t++) {
            mc.level.tick();
            if (t == 1) spin = s.getRoll() - roll;
            assertEquals(roll + t * spin, s.getRoll(), 1e-5);
            // Alpha stays 1 while 10t is at most 7 times the lifetime, then falls; with a 20-tick
            // life it holds through tick 14.
            assertTrue(10 * t <= 7 * life ? s.getAlpha() == 1 : s.getAlpha() < 1);
        }
        assertNotEquals(0, spin);
        // Alpha reaches 0 at the end of the lifetime, and one more tick removes the particle.
        assertEquals(0, s.getAlpha(), 1e-5);
        mc.level.tick();
        assertTrue(mc.level.particles.isEmpty());
    }

    @Test
    void curseParticle() {
        TextureSheetParticle c = spawn(ModParticles.CURSE.get());
        int life = c.getLifetime();
        float size = c.getQuadSize();
        for (int t = 0; t <= life; t++) {
            // The sprite changes every 5 ticks over 8 frames, so tick 42 shows curse_0 again: 42 /
            // 5 = 8 and 8 mod 8 = 0.
            assertEquals(rl("curse_" + t / 5 % 8), c.getSprite().name());
            // Alpha holds at 1 up to 65 percent of the lifetime and then fades.
            assertTrue(100 * t <= 65 * life ? c.getAlpha() == 1 : c.getAlpha() < 1);
            if (t < life) mc.level.tick();
        }
        assertEquals(0, c.getAlpha(), 1e-5);
        // By the end the quad has shrunk to 0.45 of its starting size, and one tick later the
        // particle is dead and gone from the level.
        assertEquals(0.45F * size, c.getQuadSize(), 1e-5);
        mc.level.tick();
        assertFalse(c.isAlive());
        assertTrue(mc.level.particles.isEmpty());
    }
}
