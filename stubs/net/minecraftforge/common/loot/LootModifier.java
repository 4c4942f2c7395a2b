// Stand-in for Forge's LootModifier: applies doApply when every condition passes.
package net.minecraftforge.common.loot;

import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Conditions decode here only through LootItemCondition.fromJson, so only loot table id conditions
 * load, unlike Forge, which accepts any registered loot condition.
 */
public abstract class LootModifier implements IGlobalLootModifier {
    private final Predicate<LootContext> combined;

    protected LootModifier(LootItemCondition[] conditions) {
        Predicate<LootContext> all = context -> true;
        for (LootItemCondition condition : conditions) all = all.and(condition);
        this.combined = all;
    }

    protected static <T extends LootModifier> RecordCodecBuilder.P1<T, LootItemCondition[]> codecStart(RecordCodecBuilder.Instance<T> instance) {
        return instance.group(new RecordCodecBuilder<>(json -> {
            var array = json.getAsJsonArray("conditions");
            LootItemCondition[] conditions = new LootItemCondition[array.size()];
            int i = 0;
            for (JsonElement element : array) conditions[i++] = LootItemCondition.fromJson(element.getAsJsonObject());
            return conditions;
        }));
    }

    @Override
    public final ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        return combined.test(context) ? doApply(generatedLoot, context) : generatedLoot;
    }

    protected abstract ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);
}
