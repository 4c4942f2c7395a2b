// Stand-in for Forge's CriticalHitEvent: DENY stops a critical hit, ALLOW forces one.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class CriticalHitEvent extends PlayerEvent {
    /**
     * Final with no setter here, whereas Forge's event lets handlers change the modifier.
     */
    private final float damageModifier;

    public CriticalHitEvent(Player player, float damageModifier) {
        super(player);
        this.damageModifier = damageModifier;
    }

    public float getDamageModifier() { return damageModifier; }
}
