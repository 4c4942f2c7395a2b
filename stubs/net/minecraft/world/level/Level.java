// Stand-in for Minecraft's Level: entities, a block map, recorded sounds and the tick.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level implements LevelAccessor {
    public final boolean f_46443_;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<PlayedSound> sounds = new ArrayList<>();
    public int tickCount;

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public record PlayedSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Sounds are only recorded here, not played or sent to clients as in Minecraft.
        sounds.add(new PlayedSound(except, x, y, z, sound, source, volume, pitch));
    }

    @Override
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Unlike Minecraft, the flags are ignored, no neighbour or light updates run, and it
        // always returns true.
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        return true;
    }

    @Override
    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        return true;
    }

    @Override
    public List<Entity> getEntities() { return entities; }

    public RegistryAccess m_9598_() { return RegistryAccess.SERVER; }

    public DamageSource damageSource(ResourceKey<DamageType> type, @Nullable Entity direct, @Nullable Entity causing) {
        return new DamageSource(m_9598_().m_175515_(Registries.f_268580_).m_246971_(type), direct, causing);
    }

    public void tick() {
        tickCount++;
        for (Entity entity : List.copyOf(entities)) {
            if (entity.isRemoved()) continue;
            entity.f_19797_++;
            entity.m_8119_();
        }
        entities.removeIf(Entity::isRemoved);
    }
}
