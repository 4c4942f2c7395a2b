// Stand-in for Minecraft's Items: the vanilla items the mod and host use.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class Items {
    private Items() {}

    public static final Item AIR = new Item(new Item.Properties());
    public static final Item f_42589_ = new Item(new Item.Properties());
    public static final Item f_42736_ = new Item(new Item.Properties());
    public static final Item f_42739_ = new Item(new Item.Properties());
    public static final Item ENCHANTED_BOOK = new EnchantedBookItem(new Item.Properties());
    public static final Item SHIELD = new Item(new Item.Properties().m_41503_(336)) {
        @Override
        public UseAnim m_6164_(ItemStack stack) { return UseAnim.BLOCK; }

        @Override
        public int m_8105_(ItemStack stack) { return 72000; }
    };

    static {
        // Only the three potion items are registered; AIR, ENCHANTED_BOOK and SHIELD get no
        // registry key here, unlike Minecraft.
        ForgeRegistry<Item> items = (ForgeRegistry<Item>) ForgeRegistries.ITEMS;
        items.register(new ResourceLocation("potion"), f_42589_);
        items.register(new ResourceLocation("splash_potion"), f_42736_);
        items.register(new ResourceLocation("lingering_potion"), f_42739_);
    }
}
