/*
 * Registers the codecs of the two global loot modifiers under esi. Loot modifier data files refer
 * to these registered names as their type, so renaming one breaks those files. Each memoized
 * supplier is passed in directly, so the registry gets the same codec instance that codec()
 * returns.
 */
package com.belvoria.esi.registry;

import com.mojang.serialization.Codec;
import com.belvoria.esi.loot.EnchantedBookLootModifier;
import com.belvoria.esi.loot.SoulTemplateLootModifier;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModLootModifiers {
    private ModLootModifiers() {}

    /**
     * The register targets Forge's loot modifier serializer registry, so it holds codecs, not
     * modifier instances.
     */
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "esi");

    public static final RegistryObject<Codec<SoulTemplateLootModifier>> SOUL_TEMPLATE =
            LOOT_MODIFIERS.register("soul_template_in_chests", SoulTemplateLootModifier.CODEC);

    public static final RegistryObject<Codec<EnchantedBookLootModifier>> ENCHANTED_BOOK =
            LOOT_MODIFIERS.register("enchanted_book_in_chests", EnchantedBookLootModifier.CODEC);

    public static void register(IEventBus modEventBus) {
        LOOT_MODIFIERS.register(modEventBus);
    }
}
