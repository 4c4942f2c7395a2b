/*
 * Listens for advancement earn events and plays the HIDDEN_ACHIEVEMENT sound at the earning
 * player's position when the advancement's id is esi:cursing_the_curser.
 */
package com.belvoria.esi.event;

import com.belvoria.esi.registry.ModSounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Plays a custom sound when a player earns the hidden
 * "cursing_the_curser" advancement.
 */
@Mod.EventBusSubscriber(modid = "esi")
public class AdvancementSoundHandler {

    private static final ResourceLocation CURSING_THE_CURSER =
            new ResourceLocation("esi", "cursing_the_curser");

    @SubscribeEvent
    public static void onAdvancement(AdvancementEvent.AdvancementEarnEvent event) {
        // The id check comes first, so every other advancement returns before any entity work; the
        // ServerPlayer check then limits playback to server players.
        if (!event.getAdvancement().m_138327_().equals(CURSING_THE_CURSER)) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Plays at volume 0.5 and pitch 1.0 in the PLAYERS category, positioned at the player.
        player.m_9236_().m_6263_(null,
                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.HIDDEN_ACHIEVEMENT.get(),
                SoundSource.PLAYERS, 0.5f, 1.0f);
    }
}
