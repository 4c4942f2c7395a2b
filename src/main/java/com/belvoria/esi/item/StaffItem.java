/*
 * Implements a staff item whose surge level, surge type, cooldown and charge time are fixed per
 * instance when it is constructed. Using it starts a hold through m_6672_ lasting MAX_USE_DURATION
 * ticks. While it is held, m_5929_ plays a sound on the tick the elapsed time equals chargeTicks.
 * On release, m_5551_ fires a SurgeProjectileEntity only if that time was reached, then applies
 * the cooldown. m_6883_ keeps a boolean flag in the stack's tag to catch the tick the cooldown
 * ends. The item also supplies melee modifiers, a BANE hit effect, a tooltip, repair materials,
 * and GeckoLib animation and client rendering hooks.
 */
package com.belvoria.esi.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.belvoria.esi.client.BaneStaffModel;
import com.belvoria.esi.client.ScourgeStaffModel;
import com.belvoria.esi.client.StaffArmPose;
import com.belvoria.esi.client.StaffClientHooks;
import com.belvoria.esi.client.StaffRenderer;
import com.belvoria.esi.common.SurgeType;
import com.belvoria.esi.entity.SurgeProjectileEntity;
import com.belvoria.esi.registry.ModEffects;
import com.belvoria.esi.registry.ModItems;
import com.belvoria.esi.registry.ModSounds;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.util.GeckoLibUtil;

public class StaffItem extends Item implements GeoItem {

    private static final float PROJECTILE_SPEED = 1.5F;
    /**
     * Elapsed hold time is computed as this value minus the remaining count. For example, 71960
     * remaining means the staff has been held for 40 ticks.
     */
    private static final int MAX_USE_DURATION = 72000;

    private static final RawAnimation SPIN_CUBE = RawAnimation.begin().thenLoop("spin cube");
    /**
     * A single fixed id shared by every StaffItem, so each instance's knockback modifier carries
     * the same UUID.
     */
    private static final UUID UUID_ATTACK_KNOCKBACK = UUID.fromString("A3E6D7C1-5B4F-4E8A-9D2C-1F0E3B5A7C9D");

    private final int surgeLevel;
    private final SurgeType surgeType;
    private final int cooldownTicks;
    /**
     * The minimum hold in ticks before a release fires. It is also passed to the animation speed
     * hook.
     */
    private final int chargeTicks;

    /**
     * Built once in the constructor and immutable. It is left empty when neither stat is positive,
     * which makes m_7167_ fall back to the superclass.
     */
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;

    public int getSurgeLevel() { return surgeLevel; }
    public SurgeType getSurgeType() { return surgeType; }
    public int getCooldownTicks() { return cooldownTicks; }
    public int getChargeTicks() { return chargeTicks; }

    public StaffItem(int surgeLevel, SurgeType surgeType, int cooldownTicks, int chargeTicks, float attackDamage, float attackKnockback, Properties props) {
        super(props);
        this.surgeLevel = surgeLevel;
        this.surgeType = surgeType;
        this.cooldownTicks = cooldownTicks;
        this.chargeTicks = chargeTicks;

        // Written as negated greater-than tests, so a NaN damage or knockback counts as not
        // positive, the same as zero or a negative value.
        if (!(attackDamage > 0f) && !(attackKnockback > 0f)) {
            this.defaultModifiers = ImmutableMultimap.of();
        } else {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();

            if (attackDamage > 0f) {
                // Adds attackDamage minus one, using the inherited f_41374_ id. For example,
                // attackDamage 5 gives a +4.0 ADDITION modifier.
                builder.put(Attributes.f_22281_,
                        new AttributeModifier(f_41374_, "Weapon modifier", attackDamage - 1D, AttributeModifier.Operation.ADDITION));
            }

            if (attackKnockback > 0f) {
                // Knockback is added exactly as given, with no offset, under
                // UUID_ATTACK_KNOCKBACK.
                builder.put(Attributes.f_22282_,
                        new AttributeModifier(UUID_ATTACK_KNOCKBACK, "Weapon modifier", attackKnockback, AttributeModifier.Operation.ADDITION));
            }

            this.defaultModifiers = builder.build();
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // This is the same m_41519_ check that m_6883_ polls, so the hold is refused for the whole
        // period set by m_41524_ in m_5551_.
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return MAX_USE_DURATION;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // The raised pose comes from getArmPose in initializeClient rather than from this value.
        return UseAnim.NONE;
    }

    /**
     * Key of a boolean in the stack's tag that records the cooldown state seen on the previous
     * m_6883_ call.
     */
    private static final String TAG_WAS_COOLING = "esi:cd";
    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
        if (level.f_46443_) return;

        // Uses equality rather than >=, so the sound plays only on the tick where elapsed time
        // matches chargeTicks. For example, with chargeTicks 20 that is when remainingUseDuration
        // is 71980.
        int usedTicks = m_8105_(stack) - remainingUseDuration;
        if (usedTicks == chargeTicks) {
            level.m_6263_(
                    null,
                    entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    ModSounds.STAFF_CHARGE_DONE.get(),
                    SoundSource.PLAYERS,
                    0.7f,
                    1.0f
            );
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        if (!(entity instanceof Player player)) return;
        if (level.f_46443_) return;

        // Compares the current cooldown state with the stored one to find the moment it changes.
        boolean onCooldown = player.m_36335_().m_41519_(this);
        boolean wasOnCooldown = stack.m_41784_().m_128471_(TAG_WAS_COOLING);

        // The sound plays only on a true-to-false change: the flag was stored as true and no
        // cooldown is reported now.
        if (wasOnCooldown && !onCooldown) {
            level.m_6263_(
                    null,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.STAFF_COOLDOWN_UP.get(),
                    SoundSource.PLAYERS,
                    0.4f,
                    1.0f
            );
        }

        // The tag is written only when the state changes, so calls where nothing changed skip
        // m_128379_.
        if (onCooldown != wasOnCooldown) {
            stack.m_41784_().m_128379_(TAG_WAS_COOLING, onCooldown);
        }
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player)) return;

        int usedTicks = m_8105_(stack) - timeLeft;
        // A release before chargeTicks returns here without a projectile, durability loss,
        // cooldown or stat. For example, chargeTicks 20 and timeLeft 71990 give usedTicks 10, so
        // nothing happens.
        if (usedTicks < chargeTicks) return;

        if (!level.f_46443_) {
            SurgeProjectileEntity projectile = new SurgeProjectileEntity(level, player, surgeLevel, surgeType);
            projectile.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, PROJECTILE_SPEED, 1.0F);
            level.m_7967_(projectile);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11862_, SoundSource.PLAYERS, 1.0F, 1.0F);

            // The durability cost is 1 plus a random value drawn from the player's m_217043_()
            // source. The callback passes the player's m_7655_() hand to m_21190_.
            stack.m_41622_(1 + player.m_217043_().m_188503_(2), player, p -> p.m_21190_(player.m_7655_()));
        }

        // Outside the f_46443_ branch, so once charged, the cooldown and stat apply on both sides.
        player.m_36335_().m_41524_(this, cooldownTicks);
        player.m_36246_(Stats.f_12982_.m_12902_(this));
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // Only the main hand receives the staff's modifiers, and only if the constructor built
        // some. Otherwise the superclass result is used.
        return slot == EquipmentSlot.MAINHAND && !this.defaultModifiers.isEmpty()
                ? this.defaultModifiers
                : super.m_7167_(slot);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Every hit costs 1 durability regardless of type. Only BANE staffs also apply CURSE, for
        // 140 ticks at amplifier 0, and only where the target's level has f_46443_ false.
        stack.m_41622_(1, attacker, p -> p.m_21166_(EquipmentSlot.MAINHAND));

        if (surgeType == SurgeType.BANE && !target.m_9236_().f_46443_) {
            target.m_7292_(new MobEffectInstance(ModEffects.CURSE.get(), 140, 0, false, false, true));
        }

        return true;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        // When m_96638_ is true, one line is built from coloured pieces. For example, a level 2
        // SCOURGE staff reads "Hold right click to create a level 2 Surge that Knockbacks foes".
        // Otherwise only the translated shift_info key is added.
        if (Screen.m_96638_()) {
            MutableComponent tooltip = Component.m_237113_("Hold right click to create a ").m_130940_(ChatFormatting.GRAY);
            tooltip.m_7220_(Component.m_237113_("level " + surgeLevel + " Surge").m_130940_(ChatFormatting.AQUA));
            tooltip.m_7220_(Component.m_237113_(" that ").m_130940_(ChatFormatting.GRAY));
            // Any type other than SCOURGE is described with the "Curses" wording.
            if (surgeType == SurgeType.SCOURGE) {
                tooltip.m_7220_(Component.m_237113_("Knockbacks").m_130940_(ChatFormatting.GOLD));
            } else {
                tooltip.m_7220_(Component.m_237113_("Curses").m_130940_(ChatFormatting.DARK_GREEN));
            }
            tooltip.m_7220_(Component.m_237113_(" foes").m_130940_(ChatFormatting.GRAY));

            tooltipComponents.add(tooltip);
        } else {
            tooltipComponents.add(Component.m_237115_("tooltip.esi.shift_info").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

    @Override
    public boolean m_6832_(ItemStack staff, ItemStack material) {
        // Either material is accepted, and the staff stack itself is not examined.
        return material.m_150930_(ModItems.SOUL_ESSENCE.get()) || material.m_150930_(ModItems.CONDENSED_SOUL.get());
    }

    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(book);
        // Rejects any book that carries f_44962_, whatever its level. Books with only other
        // enchantments, or none, are accepted.
        return enchantments.keySet().stream().noneMatch(ench -> ench == Enchantments.f_44962_);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "spin", 0, state -> {
            // The speed is recomputed on every controller pass from this item and chargeTicks
            // before the looping "spin cube" animation continues.
            state.getController().setAnimationSpeed(StaffClientHooks.spinSpeed(this, chargeTicks));
            return state.setAndContinue(SPIN_CUBE);
        }));
    }

    /**
     * Created per item instance as a field initializer and handed to GeckoLib through
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private StaffRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built on the first request and reused afterwards. BANE picks the
                // bane model and name, and any other type picks the scourge ones.
                if (renderer == null) {
                    boolean isBane = surgeType == SurgeType.BANE;
                    String staffName = isBane ? "bane" : "scourge";

                    GeoModel<StaffItem> model = isBane
                            ? new BaneStaffModel()
                            : new ScourgeStaffModel();

                    // For example, a SCOURGE staff gives esi:textures/item/scourge_ani.png.
                    ResourceLocation aniTex = new ResourceLocation("esi", "textures/item/" + staffName + "_ani.png");

                    renderer = new StaffRenderer(model, aniTex);
                }
                return renderer;
            }

            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity entity, InteractionHand hand, ItemStack stack) {
                // Comparing against StaffItem.this ties the pose to this exact item instance. Any
                // other case returns null.
                if (entity.m_6117_() && entity.m_21211_().m_41720_() == StaffItem.this) {
                    return StaffArmPose.RAISE_STAFF;
                }

                return null;
            }
        });
    }
}
