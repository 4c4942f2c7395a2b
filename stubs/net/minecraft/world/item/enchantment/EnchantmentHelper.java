// Stand-in for Minecraft's EnchantmentHelper: reads the enchantments kept in a stack's tag.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class EnchantmentHelper {
    private EnchantmentHelper() {}

    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        Map<Enchantment, Integer> result = new LinkedHashMap<>();
        if (stack.getTag() == null) return result;
        // Books are read like any stack here; Minecraft reads StoredEnchantments for them.
        CompoundTag enchantments = stack.getTag().getCompound("Enchantments");
        for (String id : enchantments.getAllKeys()) {
            Enchantment enchantment = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(id));
            if (enchantment != null) result.put(enchantment, enchantments.m_128451_(id));
        }
        return result;
    }

    public static int m_44836_(Enchantment enchantment, LivingEntity entity) {
        int level = 0;
        for (EquipmentSlot slot : enchantment.getSlots()) {
            level = Math.max(level, m_44831_(entity.getItemBySlot(slot)).getOrDefault(enchantment, 0));
        }
        return level;
    }
}
