/*
 * A global loot modifier that adds one enchanted book to whatever loot a table has already rolled.
 * The book carries either curse resistance or surge resistance, at a random level. Data-driven
 * conditions passed to the constructor decide which tables it affects, and Forge calls doApply
 * only after those conditions pass. The codec supplier is registered in ModLootModifiers.
 */
package com.belvoria.esi.loot;

import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.belvoria.esi.registry.ModEnchantments;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.function.Supplier;

import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

public class EnchantedBookLootModifier extends LootModifier {
    /**
     * Memoized, so the codec is built once on the first get(). codecStart reads only the
     * conditions, so a data file needs nothing beyond them.
     */
    public static final Supplier<Codec<EnchantedBookLootModifier>> CODEC = Suppliers.memoize(() ->
            RecordCodecBuilder.create(inst -> codecStart(inst).apply(inst, EnchantedBookLootModifier::new)));

    public EnchantedBookLootModifier(LootItemCondition[] conditions) {
        super(conditions);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // One random boolean picks between the two enchantments with equal odds.
        Enchantment enchantment = context.m_230907_().m_188499_()
                ? ModEnchantments.CURSE_RESISTANCE.get()
                : ModEnchantments.SURGE_RESISTANCE.get();
        // The level is uniform from 1 to the maximum. With a max level of 3, nextInt(3) yields 0
        // to 2, so the book gets level 1 to 3.
        int level = 1 + context.m_230907_().m_188503_(enchantment.m_6586_());
        ItemStack book = EnchantedBookItem.m_41161_(new EnchantmentInstance(enchantment, level));
        // The rolled loot is kept and changed in place, with the book added on top.
        generatedLoot.add(book);
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC.get();
    }
}
