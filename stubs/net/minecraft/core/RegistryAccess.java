// Stand-in for Minecraft's RegistryAccess: the datapack registries the loader fills.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    public static final RegistryAccess SERVER = new RegistryAccess();
    private final Map<ResourceKey<?>, MappedRegistry<?>> registries = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <E> MappedRegistry<E> registry(ResourceKey<? extends Registry<? extends E>> key) {
        // Makes a missing registry here; the real one returns an empty Optional instead.
        return (MappedRegistry<E>) registries.computeIfAbsent(key, k -> new MappedRegistry<>((ResourceKey) k));
    }

    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        Registry<E> registry = (Registry<E>) registries.get(key);
        if (registry == null) throw new IllegalStateException("Missing registry: " + key);
        return registry;
    }
}
