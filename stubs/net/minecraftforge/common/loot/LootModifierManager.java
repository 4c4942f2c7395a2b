// Stand-in for Forge's LootModifierManager: the loaded global loot modifiers, applied to a roll.
package net.minecraftforge.common.loot;

import java.util.ArrayList;
import java.util.List;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public final class LootModifierManager {
    public static final List<IGlobalLootModifier> MODIFIERS = new ArrayList<>();

    private LootModifierManager() {}

    public static ObjectArrayList<ItemStack> modifyLoot(ResourceLocation table, ObjectArrayList<ItemStack> loot, RandomSource random) {
        LootContext context = new LootContext(table, random);
        for (IGlobalLootModifier modifier : MODIFIERS) loot = modifier.apply(loot, context);
        return loot;
    }
}
