package com.belvoria.esi.client;

import com.belvoria.esi.common.SurgeType;
import com.belvoria.esi.item.StaffItem;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side Forge bus events for the staff:
 *  - tells StaffClientHooks which entity is currently being rendered, so the
 *    item model can read its holder's charge / cooldown state,
 *  - adds the Bane curse line to the Bane staff's tooltip.
 */
@Mod.EventBusSubscriber(modid = "esi", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ClientRenderEvents {

    private ClientRenderEvents() {}

    @SubscribeEvent
    public static void onRenderLivingPre(RenderLivingEvent.Pre<?, ?> event) {
        // Set before each living entity renders, so staff items drawn for it resolve that entity
        // as the holder.
        StaffClientHooks.setRenderingEntity(event.getEntity());
    }

    @SubscribeEvent
    public static void onRenderLivingPost(RenderLivingEvent.Post<?, ?> event) {
        // Cleared afterwards so a later render on this thread falls back to the local player
        // instead of reading a stale entity.
        StaffClientHooks.clearRenderingEntity();
    }

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        // The first-person hand belongs to the local player.
        Minecraft mc = Minecraft.m_91087_();
        // When this is null, whatever entity was set before is left in place.
        if (mc.f_91074_ != null) {
            StaffClientHooks.setRenderingEntity(mc.f_91074_);
        }
    }

    /**
     * Inserts the Bane curse line right after the last attack-damage line of
     * the Bane staff's tooltip.
     */
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        if (!(event.getItemStack().m_41720_() instanceof StaffItem staff)
                || staff.getSurgeType() != SurgeType.BANE) {
            return;
        }

        List<Component> lines = event.getToolTip();

        // Keeps the last matching line, so with several damage lines the curse goes after the
        // final one. Matching uses English or Portuguese text, so other languages reach the append
        // branch.
        int insertAt = -1;
        for (int i = 0; i < lines.size(); i++) {
            String raw = lines.get(i).getString();
            if (raw.contains("Attack Damage") || raw.contains("Dano de Ataque")) {
                insertAt = i + 1;
            }
        }

        Component curse = Component.m_237115_("tooltip.esi.bane_curse")
                .m_130940_(ChatFormatting.BLUE);

        // insertAt is either -1 or at least 1, so this test only separates found from not found.
        if (insertAt > 0) {
            lines.add(insertAt, curse);
        } else {
            // No attack-damage line found: append at the end.
            lines.add(curse);
        }
    }
}
