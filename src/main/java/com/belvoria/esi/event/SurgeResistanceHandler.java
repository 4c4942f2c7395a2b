package com.belvoria.esi.event;

import com.belvoria.esi.registry.ModDamageTypes;
import com.belvoria.esi.registry.ModEnchantments;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Surge Resistance enchantment handler.
 * Reduces surge damage by 10% and surge projectile damage by 5% per enchantment level.
 * 2-pass approach: apply the enchantment reduction and record the amount on hurt, then
 * on damage let the Resistance effect reduce surge damage at only half its usual strength.
 */
@Mod.EventBusSubscriber(modid = "esi", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SurgeResistanceHandler {

    private SurgeResistanceHandler() {}

    private static final float RESISTANCE_EFFICIENCY = 0.50f;

    // Surge damage amounts recorded on hurt, consumed on damage
    private static final Map<Integer, Float> PRE_VANILLA_SURGE = new HashMap<>();

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().f_46443_) return;

        // The damage type is looked up through the registry key because the handler compares keys
        // by identity.
        var registry = entity.m_9236_().m_9598_().m_175515_(Registries.f_268580_);
        var key = registry.m_7854_(event.getSource().m_269415_()).orElse(null);
        if (key == null) return;

        if (key != ModDamageTypes.SURGE && key != ModDamageTypes.SURGE_PROJECTILE) return;

        int level = EnchantmentHelper.m_44836_(ModEnchantments.SURGE_RESISTANCE.get(), entity);
        if (level > 0) {
            float multiplier;
            if (key == ModDamageTypes.SURGE) {
                // 10% less surge damage per level, so level 10 cancels it fully; levels above 10
                // give a negative multiplier.
                multiplier = 1.0F - level * 0.1F;
            } else {
                // 5% less surge projectile damage per level.
                multiplier = 1.0F - level * 0.05F;
            }
            event.setAmount(event.getAmount() * multiplier);
        }

        // Store the amount before vanilla reductions; a hit cut to nothing ends before the damage
        // event, so it stores none that a later hit would consume.
        if (event.getAmount() > 0) PRE_VANILLA_SURGE.put(entity.m_19879_(), event.getAmount());
    }

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().f_46443_) return;

        // Removing the entry means it is used at most once per hurt.
        Float preDamage = PRE_VANILLA_SURGE.remove(entity.m_19879_());
        if (preDamage == null) return;

        // Get Resistance effect to calculate diminishing multiplier
        var effect = entity.m_21124_(MobEffects.f_19606_);
        if (effect == null) return;

        int amp = effect.m_19564_();
        // Vanilla Resistance removes 20% per level, capped at 100%. For amplifier 1 that is 40%:
        // full factor 0.6, half factor 0.8.
        float fullReduction = Math.min(1.0f, (amp + 1) * 0.20f);
        float fullFactor = 1.0f - fullReduction;
        float halfFactor = 1.0f - fullReduction * RESISTANCE_EFFICIENCY;

        if (fullFactor > 0.001f) {
            // Undoes the full Resistance reduction and applies half of it; for example 6 becomes 6
            // × 0.8 / 0.6 = 8.
            event.setAmount(event.getAmount() * halfFactor / fullFactor);
        } else {
            // At full immunity the reduced amount is near zero and cannot be scaled back up, so
            // the recorded amount is used instead.
            event.setAmount(preDamage * halfFactor);
        }
    }
}
