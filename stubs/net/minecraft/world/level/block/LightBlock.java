// Stand-in for Minecraft's LightBlock: an invisible block whose level property is its light.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LightBlock extends Block {
    public static final IntegerProperty f_153657_ = IntegerProperty.create("level", 0, 15);

    public LightBlock(Properties properties) {
        super(properties.noCollission().m_60953_(state -> state.getValue(f_153657_)));
        registerDefaultState(new BlockState(this, Map.of(f_153657_, 15)));
    }
}
