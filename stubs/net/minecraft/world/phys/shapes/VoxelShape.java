// Stand-in for Minecraft's VoxelShape: one box in block units, or none.
package net.minecraft.world.phys.shapes;

import javax.annotation.Nullable;

import net.minecraft.world.phys.AABB;

public class VoxelShape {
    public static final VoxelShape EMPTY = new VoxelShape(null);
    public static final VoxelShape BLOCK = new VoxelShape(new AABB(0, 0, 0, 1, 1, 1));
    @Nullable
    public final AABB box;

    public VoxelShape(@Nullable AABB box) {
        this.box = box;
    }

    public boolean isEmpty() { return box == null; }
}
