// Stand-in for Minecraft's Attributes.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    private Attributes() {}

    /**
     * Minecraft gives attributes translation keys, not these plain display names.
     */
    public static final Attribute f_22278_ = new Attribute("Knockback Resistance", 0.0);
    public static final Attribute f_22281_ = new Attribute("Attack Damage", 2.0);
    public static final Attribute f_22282_ = new Attribute("Attack Knockback", 0.0);
}
