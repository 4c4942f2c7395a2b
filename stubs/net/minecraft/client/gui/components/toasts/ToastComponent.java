// Stand-in for Minecraft's ToastComponent: records the sounds its toasts play.
package net.minecraft.client.gui.components.toasts;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundEvent;

public class ToastComponent {
    public final List<SoundEvent> playedSounds = new ArrayList<>();
}
