// Stand-in for Minecraft's AttributeModifier.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public record AttributeModifier(UUID id, String name, double amount, Operation operation) {
    /**
     * Only ADDITION exists here; Minecraft's Operation also has MULTIPLY_BASE and MULTIPLY_TOTAL.
     */
    public enum Operation { ADDITION }
}
