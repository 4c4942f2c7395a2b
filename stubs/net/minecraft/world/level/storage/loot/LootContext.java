// Stand-in for Minecraft's LootContext: the table being rolled and its random source.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public record LootContext(ResourceLocation queriedLootTableId, RandomSource random) {
    public RandomSource m_230907_() { return random; }
}
