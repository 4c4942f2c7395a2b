/*
 * Lets a player, when m_36335_() does not report this item through m_41519_, spawn a SCOURGE
 * SurgeEntity at their own position with a fixed damage and the clean flag set, and play a sound.
 * The spawning and sound happen only where level.f_46443_ is false. Both sides then call m_41524_
 * with COOLDOWN_TICKS and record a stat.
 */
package com.belvoria.esi.item;

import com.belvoria.esi.common.SurgeType;
import com.belvoria.esi.entity.SurgeEntity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ManaCoreItem extends Item {

    private static final int COOLDOWN_TICKS = 600; // 30s
    private static final float SURGE_DAMAGE  = 2.0f;

    public ManaCoreItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // A blocked use returns here, before the spawn, m_41524_ and stat steps, so it neither
        // spawns anything nor restarts the cooldown.
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        if (!level.f_46443_) {
            var surge = new SurgeEntity(
                    level,
                    player.m_20185_(),
                    player.m_20186_(),
                    player.m_20189_(),
                    1,
                    SurgeType.SCOURGE,
                    player
            );

            // Every surge from this item gets the same 2.0 damage and the clean flag, set before
            // m_7967_ adds it to the level.
            surge.setCustomDamage(SURGE_DAMAGE);
            surge.setClean(true);

            level.m_7967_(surge);

            level.m_6263_(
                    null,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11862_, SoundSource.PLAYERS,
                    1.0f, 1.2f
            );
        }

        // Sits outside the f_46443_ branch, so the cooldown and stat are applied on both sides
        // even though only one side spawns the entity.
        player.m_36335_().m_41524_(this, COOLDOWN_TICKS);
        player.m_36246_(Stats.f_12982_.m_12902_(this));

        // The boolean argument is level.f_46443_ itself, so the returned result differs between
        // the two sides.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
