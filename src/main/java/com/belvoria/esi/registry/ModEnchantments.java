/*
 * Registers the mod's two enchantments and checks whether a given enchantment is one of them. The
 * check looks up the enchantment's id in the Forge registry instead of comparing against the
 * RegistryObjects. That way it works on any Enchantment instance the caller holds.
 */
package com.belvoria.esi.registry;

import com.belvoria.esi.enchantment.CurseResistanceEnchantment;
import com.belvoria.esi.enchantment.SurgeResistanceEnchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEnchantments {
    private ModEnchantments() {}

    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "esi");

    public static final RegistryObject<Enchantment> CURSE_RESISTANCE =
            ENCHANTMENTS.register("curse_resistance", CurseResistanceEnchantment::new);

    public static final RegistryObject<Enchantment> SURGE_RESISTANCE =
            ENCHANTMENTS.register("surge_resistance", SurgeResistanceEnchantment::new);

    /** 仅本模组（esi）的 curse_resistance 与 surge_resistance 两个附魔在白名单内 */
    public static boolean isCurseWhitelisted(Enchantment enchantment) {
        // A null key means the enchantment isn't registered and is treated as not whitelisted.
        // Otherwise the namespace and the path must both match. For example, esi:curse_resistance
        // passes, but the same path under another namespace fails.
        ResourceLocation key = ForgeRegistries.ENCHANTMENTS.getKey(enchantment);
        if (key == null || !"esi".equals(key.m_135827_())) return false;
        String path = key.m_135815_();
        return "curse_resistance".equals(path) || "surge_resistance".equals(path);
    }

    public static void register(IEventBus modEventBus) {
        ENCHANTMENTS.register(modEventBus);
    }
}
