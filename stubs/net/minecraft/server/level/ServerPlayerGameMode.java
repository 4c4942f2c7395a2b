// Stand-in for Minecraft's ServerPlayerGameMode: breaking a block, with the mixin hooks at HEAD and RETURN.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class ServerPlayerGameMode {
    protected final ServerPlayer f_9245_;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.f_9245_ = player;
    }

    public boolean destroyBlock(BlockPos pos) {
        CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>();
        Mixins.inject(this, "destroyBlock", "HEAD", cir, pos);
        boolean broken = !f_9245_.m_9236_().m_8055_(pos).m_60795_();
        if (broken) {
            // Nothing is checked after the post, so the block always becomes air; in Forge a
            // cancelled break event keeps it.
            MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent());
            f_9245_.m_9236_().m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        }
        Mixins.inject(this, "destroyBlock", "RETURN", cir, pos);
        return broken;
    }
}
