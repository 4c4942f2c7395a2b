// Stand-in for Forge's NetworkHooks: the spawn packet carries the type, position and synced data.
package net.minecraftforge.network;

import java.util.Map;
import java.util.UUID;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

public final class NetworkHooks {
    private NetworkHooks() {}

    public record SpawnEntity(EntityType<?> type, int id, UUID uuid, double x, double y, double z, Vec3 motion, Map<Integer, Object> data)
            implements Packet<ClientGamePacketListener> {}

    /**
     * Puts the entity's synced data in the spawn packet; Forge and the game send it separately.
     */
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        return new SpawnEntity(entity.getType(), entity.m_19879_(), entity.m_20148_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                entity.m_20184_(), entity.getEntityData().getAll());
    }
}
