// Stand-in for Minecraft's Holder: a registry value.
package net.minecraft.core;

public interface Holder<T> {
    T value();

    record Reference<T>(T value) implements Holder<T> {}
}
