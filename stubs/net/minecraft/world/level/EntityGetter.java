// Stand-in for Minecraft's EntityGetter.
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
    List<Entity> getEntities();

    default <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        // Spectators are not filtered out here, unlike Minecraft's default query.
        return getEntities().stream().filter(e -> type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box))
                .map(type::cast).toList();
    }
}
