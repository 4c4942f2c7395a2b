// Stand-in for Forge's ForgeRegistry: one game registry, listed in the game's order.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> extends MappedRegistry<V> implements IForgeRegistry<V> {
    public static final List<ForgeRegistry<?>> ALL = new ArrayList<>();
    private final ResourceKey<Registry<V>> registryKey;

    public ForgeRegistry(ResourceKey<Registry<V>> key) {
        super(key);
        this.registryKey = key;
        ALL.add(this);
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() { return registryKey; }

    @Override
    public V getValue(ResourceLocation id) { return get(id); }
}
