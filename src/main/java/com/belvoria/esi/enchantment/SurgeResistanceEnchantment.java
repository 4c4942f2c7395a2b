/*
 * Armor enchantment for the head, chest, legs and feet slots, with five levels whose cost window
 * starts at 5 and rises by 8 for each level.
 */
package com.belvoria.esi.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * Surge Resistance: armor enchantment with up to five levels.
 */
public class SurgeResistanceEnchantment extends Enchantment {

    private static final EquipmentSlot[] ARMOR_SLOTS = new EquipmentSlot[]{
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };

    public SurgeResistanceEnchantment() {
        super(Rarity.UNCOMMON, EnchantmentCategory.ARMOR, ARMOR_SLOTS);
    }

    @Override
    public int m_6586_() {
        return 5;
    }

    @Override
    public int m_6183_(int level) {
        // Level 1 gives 5 and level 5 gives 37.
        return 5 + (level - 1) * 8;
    }

    @Override
    public int m_6175_(int level) {
        // The window is always eight wide, so level 5 spans 37 to 45.
        return m_6183_(level) + 8;
    }
}
