package com.belvoria.esi.common;

/**
 * The manifestation phase of a surge column, derived purely from how long the
 * {@code SurgeEntity} has existed plus its surge level.
 *
 * <p>The column spawns, holds for {@code surge_level} seconds, and then fades out.</p>
 */
public enum SurgePhase {
    /** Emergence. */
    SPAWN,
    /** Fully manifest column — full height, full footprint. */
    ACTIVE,
    /** Collapse — fades and narrows away. */
    FADEOUT;

    public static final int SPAWN_TICKS = 15;
    public static final int FADEOUT_TICKS = 10;

    /** Active-hold duration in ticks for a surge level (20 ticks per level). */
    public static int activeTicks(int surgeLevel) {
        // 20 ticks per level, so level 3 holds for 60 ticks (3 seconds at 20 ticks per second).
        return surgeLevel * 20;
    }

    public static int totalTicks(int surgeLevel) {
        // Level 3 lasts 15 + 60 + 10 = 85 ticks in all.
        return SPAWN_TICKS + activeTicks(surgeLevel) + FADEOUT_TICKS;
    }

    /** Phase boundaries from the entity's total age. Age < 0 (not yet ticked) reads as a fresh SPAWN. */
    public static SurgePhase at(float ageTicks, int surgeLevel) {
        if (ageTicks < SPAWN_TICKS)                                         return SPAWN;
        // The boundaries are half-open: at exactly SPAWN_TICKS the phase is already ACTIVE.
        if (ageTicks < SPAWN_TICKS + activeTicks(surgeLevel))               return ACTIVE;
        return FADEOUT;
    }

    /**
     * 0..1 progress within the current phase (0 at its start, 1 at its end /
     * just before the boundary). Drives the squash-and-stretch envelopes. SPAWN
     * uses {@link #SPAWN_TICKS} and FADEOUT uses {@link #FADEOUT_TICKS}.
     */
    public static float progress(float ageTicks, int surgeLevel) {
        if (ageTicks < SPAWN_TICKS) {
            return clamp01(ageTicks / SPAWN_TICKS);
        }
        float a = ageTicks - SPAWN_TICKS;
        int active = activeTicks(surgeLevel);
        // When active is 0 this branch is never taken, so the division below never divides by
        // zero.
        if (a < active) {
            return clamp01(a / active);
        }
        // Clamping keeps the value at 1 once age passes totalTicks, so callers get a finished
        // FADEOUT and never a value above 1.
        return clamp01((a - active) / FADEOUT_TICKS);
    }

    private static float clamp01(float v) {
        return v < 0f ? 0f : (v > 1f ? 1f : v);
    }
}
