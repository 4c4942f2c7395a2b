package com.belvoria.esi.common;

import com.belvoria.esi.item.StaffItem;
import com.belvoria.esi.registry.ModSounds;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forge-bus event subscriber for ESI's staff events.
 *
 * <ul>
 *   <li><b>Staff craft sound.</b> When a player crafts a {@link StaffItem}, the server
 *       plays the staff craft sound at the player at volume 0.7 and pitch 1.0.</li>
 *   <li><b>Staff cannot crit.</b> When the main-hand item is a {@link StaffItem}, the
 *       {@link CriticalHitEvent} result is set to DENY so the hit is not a critical hit.</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = "esi", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SoundEventHandler {

    private SoundEventHandler() {}

    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        if (!(event.getCrafting().m_41720_() instanceof StaffItem)) return;
        Player player = event.getEntity();
        // Only the server plays the sound; with a null excluded player it is sent to all nearby
        // clients, the crafter included, so client and server never play it twice.
        if (player.m_9236_().f_46443_) return;
        player.m_9236_().m_6263_(
                null,
                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.STAFF_CRAFT.get(),
                SoundSource.PLAYERS,
                0.7f, 1.0f
        );
    }

    @SubscribeEvent
    public static void onCriticalHit(CriticalHitEvent event) {
        // A staff in the main hand never lands a critical hit.
        if (event.getEntity().m_21205_().m_41720_() instanceof StaffItem) {
            event.setResult(Event.Result.DENY);
        }
    }
}
