// Stand-in for Forge's BlockEvent: BreakEvent is posted while a player breaks a block.
package net.minecraftforge.event.level;

import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    public static class BreakEvent extends BlockEvent {}
}
