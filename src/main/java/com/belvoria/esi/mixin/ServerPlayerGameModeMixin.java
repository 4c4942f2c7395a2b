/*
 * A server-side mixin that brackets each player block break with CurseContext, so code running
 * inside destroyBlock can tell which player caused it. Each set at HEAD is paired with a clear at
 * RETURN.
 */
package com.belvoria.esi.mixin;

import com.belvoria.esi.common.CurseContext;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 玩家破坏方块期间，把该玩家记录为 {@link CurseContext} 的当前实体；destroyBlock 返回时再清除。
 */
@Mixin(ServerPlayerGameMode.class)
public abstract class ServerPlayerGameModeMixin {

    @Shadow @Final protected ServerPlayer f_9245_; // player

    @Inject(method = "destroyBlock", at = @At("HEAD"))
    private void esi$beforeDestroyBlock(BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        // The player is recorded before any of destroyBlock's own logic runs.
        CurseContext.set(f_9245_);
    }

    @Inject(method = "destroyBlock", at = @At("RETURN"))
    private void esi$afterDestroyBlock(BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        // A RETURN injection fires at every return point of destroyBlock, including early exits,
        // so each normal return clears the context.
        CurseContext.clear();
    }
}
