package com.belvoria.esi.common;

import com.belvoria.esi.registry.ModEffects;

import net.minecraft.world.entity.LivingEntity;

/**
 * Thread-local holder for the entity currently in context, used to check whether that
 * entity is under the CURSE effect.
 *
 * <p>Callers {@link #set} the entity before the guarded work and {@link #clear} it afterwards;
 * {@link #isSuppressed} then reports whether the stored entity has the CURSE effect.</p>
 */
public final class CurseContext {

    private CurseContext() {}

    /**
     * Each thread keeps its own entity, so work on one thread never sees another thread's context.
     */
    private static final ThreadLocal<LivingEntity> ENTITY = new ThreadLocal<>();

    public static void set(LivingEntity entity) {
        ENTITY.set(entity);
    }

    public static void clear() {
        // Removing rather than setting null also drops the thread's map entry; without clear, a
        // later isSuppressed on this thread still sees the old entity.
        ENTITY.remove();
    }

    /** True when an entity is set on this thread and it has the CURSE effect. */
    public static boolean isSuppressed() {
        LivingEntity entity = ENTITY.get();
        return entity != null && entity.m_21023_(ModEffects.CURSE.get());
    }
}
