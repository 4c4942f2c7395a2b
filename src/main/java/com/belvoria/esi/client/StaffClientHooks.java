package com.belvoria.esi.client;

import com.belvoria.esi.item.StaffItem;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Lets the staff item renderer find the player holding it (the entity being
 * rendered, or else the local player) and read its charge and cooldown state.
 */
public final class StaffClientHooks {

    /** Frame count of the GUI spritesheet. */
    public static final int GUI_FRAMES = 24;

    /**
     * ThreadLocal, so a value set on one thread is never seen by another; a thread with nothing
     * set falls back to the local player.
     */
    private static final ThreadLocal<LivingEntity> RENDERING_ENTITY = new ThreadLocal<>();

    private StaffClientHooks() {}

    public static void setRenderingEntity(LivingEntity entity) {
        RENDERING_ENTITY.set(entity);
    }

    public static void clearRenderingEntity() {
        RENDERING_ENTITY.remove();
    }

    private static Player resolvePlayer() {
        LivingEntity entity = RENDERING_ENTITY.get();
        // Non-player entities, and an unset value, fall back to the local player, who may itself
        // be null.
        if (entity instanceof Player p) return p;
        return Minecraft.m_91087_().f_91074_;
    }

    /** 0.0 .. 1.0: ticks the item has been in use, relative to its charge time. */
    public static double chargeFraction(StaffItem item, int chargeTicks) {
        Player p = resolvePlayer();
        // Counts only when this exact item is the one in use. Math.max(1, ...) avoids dividing by
        // zero or a negative number, and min caps the value: 30 ticks used of 20 gives 1.0.
        if (p == null || !(p.m_6117_() && p.m_21211_().m_41720_() == item)) return 0.0;
        return Math.min(1.0, (double) p.m_21252_() / Math.max(1, chargeTicks));
    }

    /** Spin speed multiplier: speeds up while charging, slows down on cooldown. */
    public static double spinSpeed(StaffItem item, int chargeTicks) {
        Player p = resolvePlayer();
        if (p == null) return 1.0;
        if (p.m_6117_() && p.m_21211_().m_41720_() == item) {
            // Ranges from 1.0 at rest to 3.5 at full charge.
            return 1.0 + chargeFraction(item, chargeTicks) * 2.5;
        }
        // On cooldown the spin drops to 0.35 of normal.
        if (p.m_36335_().m_41519_(item)) return 0.35;
        return 1.0;
    }

    /** GUI spritesheet frame: 0..11 while charging, 0..23 across the cooldown. */
    public static int guiFrame(StaffItem item, int chargeTicks) {
        Player p = resolvePlayer();
        if (p == null) return 0;
        if (p.m_6117_() && p.m_21211_().m_41720_() == item) {
            // Charging uses only the first half of the sheet; min keeps full charge at frame 11
            // instead of 12.
            return Math.min(GUI_FRAMES / 2 - 1, (int) (chargeFraction(item, chargeTicks) * (GUI_FRAMES / 2.0)));
        }
        if (p.m_36335_().m_41519_(item)) {
            float pct = p.m_36335_().m_41521_(item, 0.0F);
            // The frame grows as pct falls; for example, pct 0.5 gives frame 12, and min turns pct
            // 0 into 23 instead of 24.
            return Math.min(GUI_FRAMES - 1, (int) ((1.0F - pct) * GUI_FRAMES));
        }
        return 0;
    }
}
