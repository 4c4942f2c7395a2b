// Stand-in for Forge's IForgeItem: the item extension hooks the mod uses.
package net.minecraftforge.common.extensions;

import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public interface IForgeItem {
    default void initializeClient(Consumer<IClientItemExtensions> consumer) {}

    default boolean isBookEnchantable(ItemStack stack, ItemStack book) { return true; }
}
