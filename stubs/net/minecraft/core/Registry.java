// Stand-in for Minecraft's Registry interface.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface Registry<T> {
    Optional<ResourceKey<T>> m_7854_(T value);

    Holder.Reference<T> m_246971_(ResourceKey<T> key);
}
