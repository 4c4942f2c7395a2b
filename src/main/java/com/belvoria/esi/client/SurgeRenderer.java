package com.belvoria.esi.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.belvoria.esi.common.SurgePhase;
import com.belvoria.esi.entity.SurgeEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

/**
 * ESI {@link SurgeEntity} renderer. The column is two crossed vertical planes (a cross / fan)
 * drawn fullbright and translucent from the shared {@code surge.png} atlas, together with a
 * ground telegraph ring and a crown slab that shows while the surge spawns. UVs are procedural
 * atlas regions, so no mesh asset is needed.
 *
 * <p>Phase animation:</p>
 * <ul>
 *   <li><b>SPAWN</b> — the ring eases in and widens, the crown swells in and out, and the
 *       column only appears over the last 30% of the phase, growing from a quarter height.</li>
 *   <li><b>ACTIVE</b> — column fully formed with a faint breathing height; its texture
 *       alternates between the two column regions every 3 ticks.</li>
 *   <li><b>FADEOUT</b> — the column lifts slightly, thins and fades together with the ring.</li>
 * </ul>
 */
public class SurgeRenderer extends EntityRenderer<SurgeEntity> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("esi", "textures/entity/surge.png");

    // Column atlas regions: A = steady form, B = wispy form.
    private static final float A_U0 = 0x03 / 256f, A_V0 = 0x06 / 256f;
    private static final float A_U1 = 0x46 / 256f, A_V1 = 0xF0 / 256f;
    private static final float B_U0 = 0x56 / 256f, B_V0 = 0x02 / 256f;
    private static final float B_U1 = 0x96 / 256f, B_V1 = 0xE9 / 256f;
    // Atlas region for the ground telegraph ring.
    private static final float R_U0 = 0x99 / 256f, R_V0 = 0xD5 / 256f;
    private static final float R_U1 = 0xE0 / 256f, R_V1 = 0xE1 / 256f;
    // C — atlas region for the crown slab.
    private static final float C_U0 = 0xA0 / 256f, C_V0 = 0xE5 / 256f;
    private static final float C_U1 = 0xE8 / 256f, C_V1 = 0xFE / 256f;

    // Column footprint (blocks) at full size.
    private static final float COLUMN_W = 1.4f;
    private static final float COLUMN_H = 4.0f;
    /** Minimum visible height as the column finishes erupting (never fully flat). */
    private static final float SPAWN_MIN_H = 1.0f;
    /** Full size of the ground telegraph ring; the ring is drawn with half of this as its half-size. */
    private static final float RING_SIZE = 3.5f;
    /** Full width of the crown slab, which rises from the ground like the column. */
    private static final float CROWN_W = 1.7f;
    /** Crown slab height. */
    private static final float CROWN_H = 0.9f;

    public SurgeRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0f; // no entity shadow — the ring is the telegraph.
    }

    @Override
    public void m_7392_(SurgeEntity entity, float entityYaw, float partialTick,
                       PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Surge level sets the ACTIVE length; level 0 gives zero active ticks, so the column goes
        // straight from SPAWN to FADEOUT.
        int level = entity.getSurgeLevel();
        // Adding partialTick makes age fractional, so phase, progress, pulse and flicker change
        // smoothly between ticks.
        float age = entity.f_19797_ + partialTick;
        SurgePhase phase = SurgePhase.at(age, level);
        float p = SurgePhase.progress(age, level);

        // ===== Phase -> animation shaping =====================================
        // heightScale: multiplier on the column height. Breathing modulates ACTIVE only.
        // alpha values: per-part translucency.
        float heightScale, xzScale, colAlpha, ringAlpha, crownAlpha;
        switch (phase) {
            case SPAWN -> {
                // Ring eases in while the crown swells and fades; the column only starts
                // showing over the last 30% of the phase.
                float eased = easeInOut(p);
                // Stays 0 until p reaches 0.7, then rises linearly to 1; at p = 0.85 this gives
                // 0.5, so the height is lerp(0.25, 1, 0.5) = 0.625 of full.
                float colAppear = Math.max(0f, (p - 0.7f) / 0.3f);
                heightScale = lerp(0.25f, 1f, colAppear);
                xzScale     = lerp(0.6f, 1f, eased);
                // Squaring keeps the column faint at first: colAppear 0.5 gives alpha 0.25.
                colAlpha    = colAppear * colAppear;
                ringAlpha   = eased;
                // Crown rises and falls across SPAWN and is gone by ACTIVE.
                crownAlpha  = (float) Math.sin(p * Math.PI);
            }
            case FADEOUT -> {
                // The column lifts slightly, thins and fades out together with the ring.
                heightScale = 1f + 0.1f * p;
                xzScale     = 1f - p * p;
                colAlpha    = 1f - p;
                ringAlpha   = 1f - p;
                crownAlpha  = 0f;
            }
            default -> { // ACTIVE — faint breathing only, no crown.
                // Height varies by ±3% with a period of about 21 ticks (2π / 0.3).
                float breathe = (float) Math.sin(age * 0.3f) * 0.03f;
                heightScale = 1f + breathe;
                xzScale = 1f; colAlpha = 1f; ringAlpha = 1f; crownAlpha = 0f;
            }
        }
        // Skips the push and the buffer fetch entirely once every part is below the shared 0.01
        // visibility cutoff.
        if (colAlpha <= 0.01f && ringAlpha <= 0.01f && crownAlpha <= 0.01f) return;

        // The push here and the pop before super.m_7392_ must stay paired on every path after the
        // early return.
        poseStack.m_85836_();
        // NO entity scale: the drawn size is fixed.
        Matrix4f mat = poseStack.m_85850_().m_252922_();
        // One translucent consumer is shared by ring, crown and column, so all three draw from the
        // same texture.
        VertexConsumer vc = buffer.m_6299_(RenderType.m_234338_(TEXTURE));

        // Telegraph ring on the ground.
        if (ringAlpha > 0.01f) {
            float pulse = 1f + (float) Math.sin(age * 0.2f) * 0.05f; // gentle pulse
            // At full width with no pulse this is 3.5 * 0.5 = 1.75, giving a 3.5-block square; the
            // pulse adds up to ±5%.
            float hr = RING_SIZE * 0.5f * xzScale * pulse;
            // Raised slightly above y = 0 so the ring does not share a depth with the ground
            // surface.
            float y = 0.02f;
            quad(vc, mat, -hr, y, -hr, R_U0, R_V0, hr, y, -hr, R_U1, R_V0,
                    hr, y, hr, R_U1, R_V1, -hr, y, hr, R_U0, R_V1, ringAlpha);
        }

        // CROWN: a crossed slab shown only during SPAWN; it follows the width easing.
        if (crownAlpha > 0.01f) {
            // The crown height also scales with xzScale, not heightScale, so it is unaffected by
            // the column's height shaping.
            crossColumn(vc, mat, CROWN_W * xzScale, CROWN_H * xzScale,
                    C_U0, C_V0, C_U1, C_V1, crownAlpha);
        }

        // Column: crossed planes. Outside ACTIVE it uses the wispy B region; during ACTIVE
        // it flickers between A and B every 3 ticks.
        if (colAlpha > 0.01f) {
            // Integer division by 3 flips the region every 3 ticks: ages 0–2.99 use A, 3–5.99 use
            // B, and so on.
            boolean wispy = (phase != SurgePhase.ACTIVE) || ((int) (age / 3f) % 2 == 1);
            float u0 = wispy ? B_U0 : A_U0, v0 = wispy ? B_V0 : A_V0;
            float u1 = wispy ? B_U1 : A_U1, v1 = wispy ? B_V1 : A_V1;
            crossColumn(vc, mat, COLUMN_W * xzScale, COLUMN_H * heightScale,
                    u0, v0, u1, v1, colAlpha);
        }

        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    /** Two perpendicular vertical quads (cross / fan) rising from y=0. */
    private static void crossColumn(VertexConsumer vc, Matrix4f m, float w, float h,
                                    float u0, float vTop, float u1, float vBot, float a) {
        // Both planes are centred on the entity's origin, so they cross at x = z = 0.
        float hw = w * 0.5f;
        // plane aligned X (fan 1)
        quad(vc, m, -hw, 0, 0, u0, vBot, hw, 0, 0, u1, vBot,
                hw, h, 0, u1, vTop, -hw, h, 0, u0, vTop, a);
        // plane aligned Z (fan 2 — perpendicular)
        quad(vc, m, 0, 0, -hw, u0, vBot, 0, 0, hw, u1, vBot,
                0, h, hw, u1, vTop, 0, h, -hw, u0, vTop, a);
    }

    /** Emits a double-sided quad (two windings) at the given alpha. */
    private static void quad(VertexConsumer vc, Matrix4f m,
                             float x0, float y0, float z0, float u0, float v0,
                             float x1, float y1, float z1, float u1, float v1,
                             float x2, float y2, float z2, float u2, float v2,
                             float x3, float y3, float z3, float u3, float v3, float a) {
        // The second set of four repeats the same corners in reverse order, so one side or the
        // other faces the camera from any direction.
        vtx(vc, m, x0, y0, z0, u0, v0, a);
        vtx(vc, m, x1, y1, z1, u1, v1, a);
        vtx(vc, m, x2, y2, z2, u2, v2, a);
        vtx(vc, m, x3, y3, z3, u3, v3, a);
        vtx(vc, m, x3, y3, z3, u3, v3, a);
        vtx(vc, m, x2, y2, z2, u2, v2, a);
        vtx(vc, m, x1, y1, z1, u1, v1, a);
        vtx(vc, m, x0, y0, z0, u0, v0, a);
    }

    private static void vtx(VertexConsumer vc, Matrix4f m, float x, float y, float z,
                            float u, float v, float a) {
        // 0xF000F0 is the maximum packed block and sky light, drawing the quad fullbright whatever
        // the world light; the normal points straight up.
        vc.m_252986_(m, x, y, z).m_85950_(1f, 1f, 1f, a).m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0f, 1f, 0f).m_5752_();
    }

    private static float lerp(float a, float b, float t) { return a + (b - a) * t; }
    @SuppressWarnings("unused")
    private static float easeOut(float t) { float inv = 1f - t; return 1f - inv * inv; }
    private static float easeInOut(float t) {
        // Quadratic ease in and out: 0.25 maps to 0.125, 0.5 to 0.5 and 0.75 to 0.875, continuous
        // at the midpoint.
        return t < 0.5f ? 2f * t * t : 1f - (float) Math.pow(-2f * t + 2f, 2) / 2f;
    }

    @Override
    public ResourceLocation m_5478_(SurgeEntity entity) { return TEXTURE; }
}
