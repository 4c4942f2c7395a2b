// Stand-in for Minecraft's ItemCooldowns: per-item cooldowns counted in player ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private record Cooldown(int start, int end) {}

    private final Map<Item, Cooldown> cooldowns = new HashMap<>();
    private int tickCount;

    public boolean m_41519_(Item item) { return m_41521_(item, 0.0F) > 0.0F; }

    public float m_41521_(Item item, float partialTick) {
        Cooldown cooldown = cooldowns.get(item);
        if (cooldown == null) return 0.0F;
        float left = cooldown.end - (tickCount + partialTick);
        return Math.max(0.0F, Math.min(1.0F, left / (cooldown.end - cooldown.start)));
    }

    /**
     * Unlike Minecraft, no start or end callbacks fire, so nothing is sent to a client.
     */
    public void m_41524_(Item item, int ticks) { cooldowns.put(item, new Cooldown(tickCount, tickCount + ticks)); }

    public void tick() {
        tickCount++;
        cooldowns.values().removeIf(c -> c.end <= tickCount);
    }
}
