// Stand-in for Minecraft's LootItemCondition, with the forge:loot_table_id condition decoded from JSON.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.function.Predicate;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;

/**
 * Only forge:loot_table_id decodes here, and any other condition throws, unlike in Forge.
 */
public interface LootItemCondition extends Predicate<LootContext> {
    static LootItemCondition fromJson(JsonObject json) {
        String type = json.get("condition").getAsString();
        if (!type.equals("forge:loot_table_id")) throw new IllegalArgumentException("Unknown loot condition " + type);
        ResourceLocation table = new ResourceLocation(json.get("loot_table_id").getAsString());
        return context -> table.equals(context.queriedLootTableId());
    }
}
