// Stand-in for Minecraft's Player: cooldowns, stats, the player tick and the attack.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.Event;

public class Player extends LivingEntity {
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final Map<Stat<?>, Integer> stats = new HashMap<>();
    public boolean falling;

    public Player(Level level) {
        super(EntityType.PLAYER, level);
        setBaseValue(Attributes.f_22281_, 1.0);
    }

    public ItemCooldowns m_36335_() { return cooldowns; }

    public void m_36246_(Stat<?> stat) { stats.merge(stat, 1, Integer::sum); }

    public int getStat(Stat<?> stat) { return stats.getOrDefault(stat, 0); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        cooldowns.tick();
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = m_21120_(hand);
            // Minecraft ticks every inventory slot with its own index; here only the two hands,
            // with the hand ordinal as the slot.
            if (!stack.isEmpty()) stack.m_41720_().m_6883_(stack, m_9236_(), this, hand.ordinal(), hand == InteractionHand.MAIN_HAND);
        }
    }

    public void attack(Entity target) {
        float damage = (float) m_21133_(Attributes.f_22281_);
        CriticalHitEvent crit = new CriticalHitEvent(this, 1.5F);
        MinecraftForge.EVENT_BUS.post(crit);
        // A crit here needs only ALLOW or the falling flag, with no attack-strength scaling as in
        // Minecraft.
        if (crit.getResult() == Event.Result.ALLOW || (falling && crit.getResult() == Event.Result.DEFAULT)) {
            damage *= crit.getDamageModifier();
        }
        ItemStack weapon = m_21205_();
        if (target.m_6469_(m_9236_().damageSource(DamageTypes.PLAYER_ATTACK, this, this), damage) && target instanceof LivingEntity living) {
            weapon.m_41720_().m_7579_(weapon, living, this);
        }
    }
}
