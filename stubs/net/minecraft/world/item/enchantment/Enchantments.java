// Stand-in for Minecraft's Enchantments: Mending, registered as minecraft:mending.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.ForgeRegistries;

public final class Enchantments {
    private Enchantments() {}

    /**
     * Only this one enchantment exists here, unlike Minecraft's full set.
     */
    public static final Enchantment f_44962_ = new Enchantment(Enchantment.Rarity.RARE, EnchantmentCategory.BREAKABLE, EquipmentSlot.values()) {};

    static {
        ((ForgeRegistry<Enchantment>) ForgeRegistries.ENCHANTMENTS).register(new ResourceLocation("mending"), f_44962_);
    }
}
