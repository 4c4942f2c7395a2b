// Stand-in for Minecraft's BlockBehaviour: properties, the collision shape and the state base.
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * In this stub most Properties setters ignore their argument and keep only light emission,
 * collision and air, and any colliding block collides as a full cube, unlike Minecraft, which
 * stores every property and collides with the block's own shape.
 */
public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    @Deprecated
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return properties.hasCollision ? VoxelShape.BLOCK : VoxelShape.EMPTY;
    }

    public static class Properties {
        public ToIntFunction<BlockState> lightEmission = state -> 0;
        public boolean hasCollision = true;
        public boolean isAir;

        public static Properties m_284310_() { return new Properties(); }

        public Properties m_284180_(MapColor color) { return this; }

        public Properties m_60913_(float destroyTime, float explosionResistance) { return this; }

        public Properties m_60956_(float speedFactor) { return this; }

        public Properties m_60999_() { return this; }

        public Properties m_60918_(SoundType soundType) { return this; }

        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        public Properties noCollission() {
            this.hasCollision = false;
            return this;
        }

        public Properties air() {
            this.isAir = true;
            return noCollission();
        }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        public boolean m_60713_(Block block) { return owner == block; }

        public boolean m_60795_() { return owner.properties().isAir; }

        public int getLightEmission() { return owner.properties().lightEmission.applyAsInt((BlockState) this); }

        public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
            return owner.m_5939_((BlockState) this, level, pos, CollisionContext.empty());
        }
    }
}
