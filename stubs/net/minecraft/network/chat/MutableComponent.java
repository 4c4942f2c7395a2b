// Stand-in for Minecraft's MutableComponent: literal or translated text with siblings and a style.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    @Nullable
    private final String text;
    @Nullable
    private final String key;
    private final List<Component> siblings = new ArrayList<>();
    /**
     * Formats pile up in a plain list here, in place of Minecraft's immutable Style.
     */
    public final List<ChatFormatting> style = new ArrayList<>();

    MutableComponent(@Nullable String text, @Nullable String key) {
        this.text = text;
        this.key = key;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        style.add(format);
        return this;
    }

    @Override
    public String getString() {
        // A translated part is the bare language entry with no argument filling.
        StringBuilder out = new StringBuilder(text != null ? text : Language.getInstance().getOrDefault(key));
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    @Override
    public String toString() { return getString(); }
}
