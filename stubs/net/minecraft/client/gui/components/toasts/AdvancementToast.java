// Stand-in for Minecraft's AdvancementToast: plays the challenge sound once, with mixin hooks at HEAD and RETURN.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.FrameType;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.sounds.SoundEvents;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class AdvancementToast implements Toast {
    private final Advancement f_94795_;
    private boolean f_94796_;

    public AdvancementToast(Advancement advancement) {
        this.f_94795_ = advancement;
    }

    public Toast.Visibility render(GuiGraphics graphics, ToastComponent toasts, long time) {
        CallbackInfoReturnable<Toast.Visibility> cir = new CallbackInfoReturnable<>();
        Mixins.inject(this, "render", "HEAD", cir, graphics, toasts, time);
        // Draws nothing and just records the sound; the real toast also renders and plays the
        // sound through the sound manager.
        if (!f_94796_ && f_94795_.frame() == FrameType.CHALLENGE) {
            f_94796_ = true;
            toasts.playedSounds.add(SoundEvents.UI_TOAST_CHALLENGE_COMPLETE);
        }
        Toast.Visibility visibility = time >= 5000L ? Toast.Visibility.HIDE : Toast.Visibility.SHOW;
        Mixins.inject(this, "render", "RETURN", cir, graphics, toasts, time);
        return visibility;
    }
}
