// Stand-in for Minecraft's LivingEntity: health, effects, attributes, equipment, item use and the hurt path.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private float health = 20.0F;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<Attribute, Double> baseValues = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    public final List<EquipmentSlot> brokenSlots = new ArrayList<>();
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {}

    @Override
    protected void m_7378_(CompoundTag tag) { health = tag.m_128457_("Health"); }

    @Override
    protected void m_7380_(CompoundTag tag) { tag.m_128350_("Health", health); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        effects.values().removeIf(effect -> !effect.tick(this));
        if (m_6117_()) {
            useItem.onUseTick(m_9236_(), this, useItemRemaining);
            // At 0 the use just stops, without the finish step on the item that Minecraft runs.
            if (--useItemRemaining == 0) m_5810_();
        }
    }

    public float getHealth() { return health; }

    public void setHealth(float health) { this.health = health; }

    public boolean m_21224_() { return health <= 0.0F; }

    public RandomSource m_217043_() { return f_19796_; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // No armor, shield, absorption or hurt-cooldown step runs, unlike Minecraft's damage path.
        if (isInvulnerable() || m_21224_()) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        MinecraftForge.EVENT_BUS.post(hurt);
        amount = hurt.getAmount();
        if (amount <= 0.0F) return true;
        MobEffectInstance resistance = m_21124_(MobEffects.f_19606_);
        if (resistance != null) amount *= 1.0F - Math.min(1.0F, (resistance.m_19564_() + 1) * 0.2F);
        LivingDamageEvent damage = new LivingDamageEvent(this, amount);
        MinecraftForge.EVENT_BUS.post(damage);
        health = Math.max(0.0F, health - damage.getAmount());
        return true;
    }

    /**
     * The new instance replaces the old one or is refused, with no merging as Minecraft's update
     * does.
     */
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance old = effects.get(effect.getEffect());
        if (old != null && (effect.m_19564_() < old.m_19564_()
                || effect.m_19564_() == old.m_19564_() && effect.getDuration() <= old.getDuration())) return false;
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }

    public void setBaseValue(Attribute attribute, double value) { baseValues.put(attribute, value); }

    public double getAttributeBaseValue(Attribute attribute) { return baseValues.getOrDefault(attribute, attribute.defaultValue()); }

    /**
     * Only additive modifiers from equipment count; other operations and range clamping are
     * skipped.
     */
    public double m_21133_(Attribute attribute) {
        double value = getAttributeBaseValue(attribute);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            for (AttributeModifier modifier : getItemBySlot(slot).getAttributeModifiers(slot).get(attribute)) {
                if (modifier.operation() == AttributeModifier.Operation.ADDITION) value += modifier.amount();
            }
        }
        return value;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    private static EquipmentSlot slotOf(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    public ItemStack m_21120_(InteractionHand hand) { return getItemBySlot(slotOf(hand)); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(slotOf(hand), stack); }

    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }

    /**
     * Only records the slot, where Minecraft sends a break event to nearby clients.
     */
    public void m_21166_(EquipmentSlot slot) { brokenSlots.add(slot); }

    public void m_21190_(InteractionHand hand) { m_21166_(slotOf(hand)); }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.isEmpty() || m_6117_()) return;
        useItem = stack;
        useItemRemaining = stack.getUseDuration();
        usedHand = hand;
    }

    public boolean m_6117_() { return !useItem.isEmpty(); }

    public ItemStack m_21211_() { return useItem; }

    public InteractionHand m_7655_() { return usedHand; }

    public int m_21252_() { return m_6117_() ? useItem.getUseDuration() - useItemRemaining : 0; }

    public void releaseUsingItem() {
        if (m_6117_()) useItem.releaseUsing(m_9236_(), this, useItemRemaining);
        m_5810_();
    }

    public void m_5810_() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    /**
     * True from the first tick of use, while Minecraft needs 5 ticks.
     */
    public boolean m_21254_() { return m_6117_() && useItem.m_41720_().m_6164_(useItem) == UseAnim.BLOCK; }
}
