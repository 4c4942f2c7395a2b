/*
 * Runs the global loot modifiers over a chest roll and reads the anvil recipes the JEI plug-in
 * registered. roll reloads the mod on every call and passes a seeded RandomSource, so what gets
 * added and which enchantment the book carries follow from the seed. Anvil recipes are compared as
 * strings of item path and damage.
 */
package com.belvoria.esi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvoria.esi.registry.ModEnchantments;
import com.belvoria.esi.registry.ModItems;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.vanilla.IJeiAnvilRecipe;
import mezz.jei.library.RecipeRegistration;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** Jobs 19 and 22: the global loot modifiers on a chest roll and the JEI plug-in's anvil recipes. */
class LootAndJeiTest {
    static final ResourceLocation DUNGEON = new ResourceLocation("minecraft", "chests/simple_dungeon");

    /**
     * Starts from a list holding only a shield, so anything after index 0 was added by a modifier.
     */
    static List<ItemStack> roll(ResourceLocation table, long seed) {
        ModLoader.load();
        return LootModifierManager.modifyLoot(table, ObjectArrayList.of(new ItemStack(Items.SHIELD)), RandomSource.create(seed));
    }

    static List<Item> items(List<ItemStack> stacks) {
        return stacks.stream().map(ItemStack::m_41720_).toList();
    }

    /**
     * Reads the enchantments of the third stack of a dungeon roll, which the first test shows is
     * the book.
     */
    static Map<Enchantment, Integer> book(long seed) {
        return EnchantmentHelper.m_44831_(roll(DUNGEON, seed).get(2));
    }

    static String shown(ItemStack stack) {
        return ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135815_() + " " + stack.m_41773_();
    }

    @Test
    void dungeonRollGainsTemplateAndBook() {
        // A dungeon roll gains the smithing template and then the enchanted book, in that order.
        assertEquals(List.of(Items.SHIELD, ModItems.SOUL_SMITHING_TEMPLATE.get(), Items.ENCHANTED_BOOK), items(roll(DUNGEON, 7)));
        Map<Enchantment, Integer> book = book(7);
        var entry = book.entrySet().iterator().next();
        assertEquals(1, book.size());
        assertTrue(Set.of(ModEnchantments.CURSE_RESISTANCE.get(), ModEnchantments.SURGE_RESISTANCE.get()).contains(entry.getKey()));
        assertTrue(entry.getValue() >= 1 && entry.getValue() <= 5);
    }

    @Test
    void otherTableUnchangedAndBookFollowsTheRandomSource() {
        assertEquals(List.of(Items.SHIELD), items(roll(new ResourceLocation("minecraft", "chests/desert_pyramid"), 7)));
        Set<Map<Enchantment, Integer>> seen = new HashSet<>();
        // Seeds run from 0 to 99 times 2^40 in steps of 2^40, 100 values in all.
        for (long seed = 0; seed < 100L << 40; seed += 1L << 40) {
            RandomSource random = RandomSource.create(seed);
            // The expected book is rebuilt from a fresh source with the same seed: m_188499_ picks
            // Curse Resistance when true and Surge Resistance when false, then 1 plus m_188503_(5)
            // gives the level, so the match holds only while the modifier draws in this same order
            // with nothing drawn before.
            Enchantment enchantment = random.m_188499_() ? ModEnchantments.CURSE_RESISTANCE.get() : ModEnchantments.SURGE_RESISTANCE.get();
            Map<Enchantment, Integer> expected = Map.of(enchantment, 1 + random.m_188503_(5));
            assertEquals(expected, book(seed));
            seen.add(expected);
        }
        // Ten distinct maps means every pairing of the two enchantments with levels 1 to 5 came up
        // among the 100 seeds.
        assertEquals(10, seen.size(), "both enchantments at every level 1 to 5");
    }

    @Test
    void jeiPluginShowsFourAnvilRepairs() {
        ModLoader.load();
        // After loading, exactly one JEI plug-in is found, and it is the esi one.
        assertEquals(List.of(new ResourceLocation("esi", "jei_plugin")), ModLoader.JEI_PLUGINS.stream().map(IModPlugin::getPluginUid).toList());
        // Each staff gets two repairs: essence takes the scourge from 281 to 258 (23 points) and
        // the bane from 300 to 275 (25 points), while condensed soul repairs either of them to 0.
        assertEquals(List.of("scourge_staff 281 + soul_essence 0 -> scourge_staff 258", "scourge_staff 281 + condensed_soul 0 -> scourge_staff 0",
                "bane_staff 300 + soul_essence 0 -> bane_staff 275", "bane_staff 300 + condensed_soul 0 -> bane_staff 0"),
                RecipeRegistration.RECIPES.get(RecipeTypes.ANVIL).stream().map(r -> (IJeiAnvilRecipe) r).map(r -> shown(r.getLeftInputs().get(0))
                        + " + " + shown(r.getRightInputs().get(0)) + " -> " + shown(r.getOutputs().get(0))).toList());
    }
}
