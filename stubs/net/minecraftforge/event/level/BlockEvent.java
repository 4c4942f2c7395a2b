// Stand-in for Forge's BlockEvent: BreakEvent is posted while a player breaks a block.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    public static class BreakEvent extends BlockEvent {
        public final BlockPos pos;
        public final Player player;

        public BreakEvent(BlockPos pos, Player player) {
            this.pos = pos;
            this.player = player;
        }
    }
}
