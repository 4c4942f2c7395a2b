/*
 * A client-side mixin that silences the challenge sound for this one advancement toast by making
 * the toast believe the sound already played. It hooks the start of render, so the flag is set
 * before the vanilla render code checks it.
 */
package com.belvoria.esi.mixin;

import net.minecraft.advancements.Advancement;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.AdvancementToast;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 禁用 esi:cursing_the_curser 成就 Toast 的挑战提示音。
 * 在 Toast 渲染开始、尚未播放过声音时，把 hasPlayedSound 标记为 true，
 * 原版 AdvancementToast.render 的提示音播放分支就会被跳过（对其它成就无影响）。
 */
@Mixin(AdvancementToast.class)
public class AdvancementToastMixin {

    /**
     * This id is compared by equality with the toast's advancement id, so only this exact
     * namespace and path are silenced.
     */
    private static final ResourceLocation CURSING_THE_CURSER =
            new ResourceLocation("esi", "cursing_the_curser");

    @Shadow private boolean f_94796_; // hasPlayedSound
    @Shadow @Final private Advancement f_94795_; // advancement

    @Inject(method = "render", at = @At("HEAD"))
    private void esi$suppressChallengeSound(GuiGraphics guiGraphics, ToastComponent toastComponent, long time, CallbackInfoReturnable<?> cir) {
        // Testing the flag first lets later frames skip the id comparison once the flag is true.
        if (!f_94796_ && f_94795_.m_138327_().equals(CURSING_THE_CURSER)) {
            f_94796_ = true;
        }
    }
}
