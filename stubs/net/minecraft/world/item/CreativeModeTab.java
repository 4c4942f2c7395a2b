// Stand-in for Minecraft's CreativeModeTab: title, icon and the items its generator lists.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component title;
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator generator;
    private final List<ItemStack> displayItems = new ArrayList<>();

    private CreativeModeTab(Component title, Supplier<ItemStack> icon, DisplayItemsGenerator generator) {
        this.title = title;
        this.icon = icon;
        this.generator = generator;
    }

    public static Builder builder() { return new Builder(); }

    public Component getDisplayName() { return title; }

    public ItemStack getIconItem() { return icon.get(); }

    public void buildContents() {
        displayItems.clear();
        // The parameters are empty here; Minecraft passes the enabled features, an operator flag
        // and a registry lookup, and also fills a search-tab list.
        generator.accept(new ItemDisplayParameters(), displayItems::add);
    }

    public List<ItemStack> getDisplayItems() { return displayItems; }

    public static class ItemDisplayParameters {}

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public interface Output {
        /**
         * Duplicates are kept here; Minecraft's tab builder throws when the same stack is added
         * twice.
         */
        void add(ItemStack stack);

        default void m_246326_(ItemLike item) { m_246342_(new ItemStack(item)); }

        default void m_246342_(ItemStack stack) { add(stack); }
    }

    public static class Builder {
        private Component title;
        private Supplier<ItemStack> icon;
        private DisplayItemsGenerator generator;

        public Builder m_257941_(Component title) {
            this.title = title;
            return this;
        }

        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.icon = icon;
            return this;
        }

        public Builder m_257501_(DisplayItemsGenerator generator) {
            this.generator = generator;
            return this;
        }

        public CreativeModeTab m_257652_() { return new CreativeModeTab(title, icon, generator); }
    }
}
