/*
 * Registers three creative tabs: staffs and crafting parts, blocks and soul materials, and the
 * curse potion on three different potion items. Each tab's icon and its contents are suppliers
 * that run only when the tab is built. That lets them call get() on ModItems and ModPotions
 * entries that don't exist yet while this class initialises. cursePotion makes a new stack on
 * every call and supplies both the effects tab icon and its entries.
 */
package com.belvoria.esi.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
    private ModCreativeTabs() {}

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "esi");

    public static final RegistryObject<CreativeModeTab> ESI_TAB = CREATIVE_MODE_TABS.register("esi_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.esi.esi_tab"))
                    .m_257737_(() -> ModItems.SCOURGE_STAFF.get().m_7968_())
                    .m_257501_((params, output) -> {
                        // Entries appear in the order they are accepted, so reordering these calls
                        // reorders the tab.
                        output.m_246326_(ModItems.SCOURGE_STAFF.get());
                        output.m_246326_(ModItems.BANE_STAFF.get());
                        output.m_246326_(ModItems.MANA_CORE.get());
                        output.m_246326_(ModItems.STAFF_HEAD.get());
                        output.m_246326_(ModItems.STAFF_HANDLE.get());
                        output.m_246326_(ModItems.SOUL_INGOT.get());
                        output.m_246326_(ModItems.SOUL_SMITHING_TEMPLATE.get());
                    })
                    .m_257652_());

    public static final RegistryObject<CreativeModeTab> BLOCKS_TAB = CREATIVE_MODE_TABS.register("blocks_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.esi.blocks_tab"))
                    .m_257737_(() -> ModItems.LIT_SOUL.get().m_7968_())
                    .m_257501_((params, output) -> {
                        // Block items come from ModItems, not ModBlocks, because a tab can only
                        // hold items.
                        output.m_246326_(ModItems.LIT_SOUL.get());
                        output.m_246326_(ModItems.LIT_SOIL.get());
                        output.m_246326_(ModItems.CONDENSED_SOUL.get());
                        output.m_246326_(ModItems.SOUL_ESSENCE.get());
                    })
                    .m_257652_());

    /**
     * The icon and the first entry come from separate cursePotion calls, so they never share one
     * stack or its tag.
     */
    public static final RegistryObject<CreativeModeTab> EFFECTS_TAB = CREATIVE_MODE_TABS.register("effects_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.esi.effects_tab"))
                    .m_257737_(() -> cursePotion(Items.f_42589_))
                    .m_257501_((params, output) -> {
                        // Whole stacks are added here instead of items, because the potion and its
                        // colour live in each stack's tag.
                        output.m_246342_(cursePotion(Items.f_42589_));
                        output.m_246342_(cursePotion(Items.f_42736_));
                        output.m_246342_(cursePotion(Items.f_42739_));
                    })
                    .m_257652_());

    /**
     * Builds a new stack of the given item and sets the curse potion on it through PotionUtils. It
     * then writes a fixed integer under CustomPotionColor in the stack's tag, so the bottle shows
     * that tint instead of a colour computed from the effect.
     */
    private static ItemStack cursePotion(Item potionItem) {
        ItemStack stack = PotionUtils.m_43549_(new ItemStack(potionItem), ModPotions.CURSE.get());
        stack.m_41784_().m_128405_("CustomPotionColor", 0x4fa86b);
        return stack;
    }

    /**
     * Must be called once with the mod event bus, or none of the three tabs exist.
     */
    public static void register(IEventBus modEventBus) {
        CREATIVE_MODE_TABS.register(modEventBus);
    }
}
