/*
 * Registers the mod's twelve items: two staffs, a block item per block, crafting parts, soul
 * materials, a smithing template and a curse icon. The block item suppliers call ModBlocks get(),
 * which relies on Forge registering blocks before items. The creative tabs and the soul template
 * loot modifier read their items from these entries.
 */
package com.belvoria.esi.registry;

import com.belvoria.esi.common.SurgeType;
import com.belvoria.esi.item.ManaCoreItem;
import com.belvoria.esi.item.StaffItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    private ModItems() {}

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "esi");

    /**
     * StaffItem's positional arguments are unnamed here. The two staffs differ in the first number
     * (2 vs 3), surge type, last float (2.0 vs 0.0), durability (375 vs 400) and rarity.
     */
    public static final RegistryObject<StaffItem> SCOURGE_STAFF = ITEMS.register("scourge_staff",
            () -> new StaffItem(2, SurgeType.SCOURGE, 60, 20, 2.0f, 2.0f,
                    new Item.Properties().m_41503_(375).m_41497_(Rarity.UNCOMMON)));

    public static final RegistryObject<StaffItem> BANE_STAFF = ITEMS.register("bane_staff",
            () -> new StaffItem(3, SurgeType.BANE, 60, 20, 2.0f, 0.0f,
                    new Item.Properties().m_41503_(400).m_41497_(Rarity.RARE)));

    public static final RegistryObject<BlockItem> LIT_SOUL = ITEMS.register("lit_soul",
            () -> new BlockItem(ModBlocks.LIT_SOUL.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> LIT_SOIL = ITEMS.register("lit_soil",
            () -> new BlockItem(ModBlocks.LIT_SOIL.get(), new Item.Properties()));

    public static final RegistryObject<ManaCoreItem> MANA_CORE = ITEMS.register("mana_core",
            () -> new ManaCoreItem(new Item.Properties()));

    public static final RegistryObject<Item> STAFF_HEAD = ITEMS.register("staff_head",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> STAFF_HANDLE = ITEMS.register("staff_handle",
            () -> new Item(new Item.Properties()));

    /**
     * Soul essence, soul ingot and the smithing template are fire resistant, so their dropped
     * stacks survive fire and lava. The other items here are not.
     */
    public static final RegistryObject<Item> SOUL_ESSENCE = ITEMS.register("soul_essence",
            () -> new Item(new Item.Properties().m_41486_()));

    public static final RegistryObject<Item> SOUL_INGOT = ITEMS.register("soul_ingot",
            () -> new Item(new Item.Properties().m_41486_()));

    public static final RegistryObject<BlockItem> CONDENSED_SOUL = ITEMS.register("condensed_soul",
            () -> new BlockItem(ModBlocks.CONDENSED_SOUL.get(), new Item.Properties()));

    public static final RegistryObject<Item> SOUL_SMITHING_TEMPLATE = ITEMS.register("soul_smithing_template",
            () -> new Item(new Item.Properties().m_41486_()));

    /**
     * A plain item that ModCreativeTabs leaves out of all three tabs.
     */
    public static final RegistryObject<Item> CURSE_ICON = ITEMS.register("curse_icon",
            () -> new Item(new Item.Properties()));

    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
