// Stand-in for the game's client entry point: loads the mod and prints what it registered.
package net.minecraft.client.main;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class Main {
    private Main() {}

    /**
     * Unlike the game's real entry point, this starts no client: it only loads the mod and prints
     * registered ids and tab items.
     */
    public static void main(String[] args) {
        String modId = ModLoader.load();
        for (ForgeRegistry<?> registry : ForgeRegistry.ALL) {
            var ids = registry.keySet().stream().filter(id -> id.m_135827_().equals(modId)).map(ResourceLocation::toString).toList();
            System.out.println(registry.getRegistryKey().location() + " (" + ids.size() + "): " + String.join(", ", ids));
        }
        ForgeRegistry<CreativeModeTab> tabs = (ForgeRegistry<CreativeModeTab>) ForgeRegistries.CREATIVE_MODE_TABS;
        for (ResourceLocation id : tabs.keySet()) {
            CreativeModeTab tab = tabs.get(id);
            var items = tab.getDisplayItems().stream().map(ItemStack::m_41720_).map(item -> String.valueOf(ForgeRegistries.ITEMS.getKey(item))).toList();
            System.out.println("tab " + id + " \"" + tab.getDisplayName().getString() + "\": " + String.join(", ", items));
        }
    }
}
