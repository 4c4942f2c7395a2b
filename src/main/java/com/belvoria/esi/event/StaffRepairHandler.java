/*
 * Turns an anvil with a damaged StaffItem on the left and Soul Essence or Condensed Soul on the
 * right into a repair, setting the output, a level cost and a material cost of one right-hand
 * item.
 */
package com.belvoria.esi.event;

import com.belvoria.esi.item.StaffItem;
import com.belvoria.esi.registry.ModItems;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Staff-specific anvil repair:
 *   Left  = damaged staff of any type
 *   Right = Soul Essence  → restores 1/16 durability
 *   Right = Condensed Soul → restores 3/4 durability
 * Output is the staff with reduced damage.
 */
@Mod.EventBusSubscriber(modid = "esi")
public class StaffRepairHandler {

    @SubscribeEvent
    public static void onAnvilUpdate(AnvilUpdateEvent event) {
        ItemStack left  = event.getLeft();
        ItemStack right = event.getRight();

        // Undamaged staffs (m_41773_ of 0) and any right item other than the two souls return
        // without setting an output.
        if (!(left.m_41720_() instanceof StaffItem)) return;
        if (left.m_41773_() == 0) return;

        int restore;
        if (right.m_150930_(ModItems.SOUL_ESSENCE.get())) {
            // With m_41776_ of 250, Soul Essence restores 250 / 16 = 15 and Condensed Soul
            // restores 750 / 4 = 187.
            restore = left.m_41776_() / 16;
        } else if (right.m_150930_(ModItems.CONDENSED_SOUL.get())) {
            restore = (left.m_41776_() * 3) / 4;
        } else {
            return;
        }
        // Integer division can reach 0 for small values, such as 10 / 16, so at least 1 point is
        // always restored.
        restore = Math.max(1, restore);

        ItemStack result = left.m_41777_();
        // Works on a copy so the left stack is not changed, and clamps at 0 so a restore larger
        // than the current damage fully repairs without going negative.
        result.m_41721_(Math.max(0, result.m_41773_() - restore));

        event.setOutput(result);
        // Soul Essence costs 1 level and Condensed Soul costs 4.
        event.setCost(right.m_150930_(ModItems.SOUL_ESSENCE.get()) ? 1 : 4);
        event.setMaterialCost(1);
    }
}
