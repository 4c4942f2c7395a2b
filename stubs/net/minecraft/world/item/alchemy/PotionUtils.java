// Stand-in for Minecraft's PotionUtils: the potion id in a stack's tag.
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class PotionUtils {
    private PotionUtils() {}

    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        stack.m_41784_().putString("Potion", String.valueOf(ForgeRegistries.POTIONS.getKey(potion)));
        return stack;
    }

    public static Potion getPotion(ItemStack stack) {
        // Reading creates a tag on an untagged stack here; Minecraft only reads it.
        return ForgeRegistries.POTIONS.getValue(new ResourceLocation(stack.m_41784_().getString("Potion")));
    }
}
