// Stand-in for Minecraft's BlockHitResult.
package net.minecraft.world.phys;

import net.minecraft.core.Direction;

/**
 * Holds no block position in this stub, unlike Minecraft's, so only the location and direction are
 * known.
 */
public class BlockHitResult extends HitResult {
    private final Direction direction;

    public BlockHitResult(Vec3 location, Direction direction) {
        super(location);
        this.direction = direction;
    }

    public Direction m_82434_() { return direction; }

    @Override
    public Type m_6662_() { return Type.BLOCK; }
}
