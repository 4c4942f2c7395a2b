/*
 * A global loot modifier that adds one soul smithing template to the loot of any table whose
 * data-driven conditions match. It follows the same pattern as the enchanted book modifier. Its
 * memoized codec carries only the conditions, and ModLootModifiers registers that codec. doApply
 * is reached only once the conditions pass.
 */
package com.belvoria.esi.loot;

import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.belvoria.esi.registry.ModItems;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

public class SoulTemplateLootModifier extends LootModifier {
    public static final Supplier<Codec<SoulTemplateLootModifier>> CODEC = Suppliers.memoize(() ->
            RecordCodecBuilder.create(inst -> codecStart(inst).apply(inst, SoulTemplateLootModifier::new)));

    public SoulTemplateLootModifier(LootItemCondition[] conditions) {
        super(conditions);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // One fresh template is added each time the modifier fires, so a matching table yields it
        // alongside its normal rolls, never instead of them.
        generatedLoot.add(new ItemStack(ModItems.SOUL_SMITHING_TEMPLATE.get()));
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC.get();
    }
}
