/*
 * Checks that the loader builds the mod and fills each Forge registry and creative tab with the
 * esi content. esiIds keeps only esi entries and returns their paths in the registry's key order,
 * so the list assertions also fix the order of declaration. The first test is ordered to run first
 * because it reads a registry object before anything has loaded.
 */
package com.belvoria.esi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.belvoria.esi.registry.ModCreativeTabs;
import com.belvoria.esi.registry.ModItems;
import com.belvoria.esi.registry.ModPotions;
import com.belvoria.esi.registry.ModSounds;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Jobs 1 and 2: the loader builds the mod, fills the registries and the creative tabs. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LoadTest {

    /**
     * The cast assumes each registry passed in is a ForgeRegistry; other namespaces are filtered
     * out.
     */
    static List<String> esiIds(IForgeRegistry<?> registry) {
        return ((ForgeRegistry<?>) registry).keySet().stream().filter(id -> id.m_135827_().equals("esi")).map(ResourceLocation::m_135815_).toList();
    }

    @Test
    @Order(1)
    void loaderFillsEveryRegistry() {
        // Only valid before ModLoader.load has run; the other test in this class loads too, so the
        // ordering is what keeps this read first.
        assertThrows(NullPointerException.class, () -> ModItems.MANA_CORE.get().m_5456_(),
                "a RegistryObject read before loading throws");
        // load returns the id of the mod it built.
        assertEquals("esi", ModLoader.load());
        assertEquals(List.of("lit_soul", "condensed_soul", "lit_soil"), esiIds(ForgeRegistries.BLOCKS));
        assertEquals(List.of("scourge_staff", "bane_staff", "lit_soul", "lit_soil", "mana_core", "staff_head", "staff_handle",
                "soul_essence", "soul_ingot", "condensed_soul", "soul_smithing_template", "curse_icon"), esiIds(ForgeRegistries.ITEMS));
        assertEquals(List.of("curse"), esiIds(ForgeRegistries.MOB_EFFECTS));
        assertEquals(List.of("curse"), esiIds(ForgeRegistries.POTIONS));
        assertEquals(List.of("curse_resistance", "surge_resistance"), esiIds(ForgeRegistries.ENCHANTMENTS));
        assertEquals(List.of("surge_projectile", "surge"), esiIds(ForgeRegistries.ENTITY_TYPES));
        assertEquals(List.of("surge_shard", "curse"), esiIds(ForgeRegistries.PARTICLE_TYPES));
        // Only the number of sounds is fixed, not their names.
        assertEquals(8, esiIds(ForgeRegistries.SOUND_EVENTS).size());
        // SURGE_HIT has a fixed range of 32, while STAFF_CRAFT has no fixed range.
        assertEquals(32.0F, ModSounds.SURGE_HIT.get().getFixedRange());
        assertEquals(null, ModSounds.STAFF_CRAFT.get().getFixedRange());
        assertEquals(List.of("soul_template_in_chests", "enchanted_book_in_chests"), esiIds(ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS));
        assertEquals(List.of("esi_tab", "blocks_tab", "effects_tab"), esiIds(ForgeRegistries.CREATIVE_MODE_TABS));
    }

    @Test
    void creativeTabsListTheirItemsInOrder() {
        // Loads again because only the first test's position is guaranteed; the tabs must come out
        // the same after a repeated load.
        ModLoader.load();
        var esiTab = ModCreativeTabs.ESI_TAB.get();
        assertEquals("ESI", esiTab.getDisplayName().getString());
        assertEquals(ModItems.SCOURGE_STAFF.get(), esiTab.getIconItem().m_41720_());
        // The main tab holds the staffs and crafting parts; the blocks and soul essence sit in the
        // blocks tab, and curse_icon appears in no tab.
        assertEquals(List.of(ModItems.SCOURGE_STAFF.get(), ModItems.BANE_STAFF.get(), ModItems.MANA_CORE.get(), ModItems.STAFF_HEAD.get(),
                ModItems.STAFF_HANDLE.get(), ModItems.SOUL_INGOT.get(), ModItems.SOUL_SMITHING_TEMPLATE.get()),
                esiTab.getDisplayItems().stream().map(ItemStack::m_41720_).toList());
        assertEquals(List.of(ModItems.LIT_SOUL.get(), ModItems.LIT_SOIL.get(), ModItems.CONDENSED_SOUL.get(), ModItems.SOUL_ESSENCE.get()),
                ModCreativeTabs.BLOCKS_TAB.get().getDisplayItems().stream().map(ItemStack::m_41720_).toList());
        List<ItemStack> potions = ModCreativeTabs.EFFECTS_TAB.get().getDisplayItems();
        // The effects tab shows the Curse potion as the three items f_42589_, f_42736_ and
        // f_42739_, each tagged with the colour 0x4fa86b that the effect itself reports.
        assertEquals(List.of(Items.f_42589_, Items.f_42736_, Items.f_42739_), potions.stream().map(ItemStack::m_41720_).toList());
        for (ItemStack potion : potions) {
            assertEquals(ModPotions.CURSE.get(), PotionUtils.getPotion(potion));
            assertEquals(0x4fa86b, potion.getTag().m_128451_("CustomPotionColor"));
        }
        assertEquals("ESI Blocks", ModCreativeTabs.BLOCKS_TAB.get().getDisplayName().getString());
        assertEquals("ESI Effects", ModCreativeTabs.EFFECTS_TAB.get().getDisplayName().getString());
    }
}
