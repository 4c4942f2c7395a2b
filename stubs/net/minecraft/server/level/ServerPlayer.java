// Stand-in for Minecraft's ServerPlayer: a player on the server with its game mode and advancements.
package net.minecraft.server.level;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AdvancementEvent;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public void awardAdvancement(ResourceLocation id) {
        Advancement advancement = Advancement.ALL.get(id);
        if (advancement == null) throw new IllegalArgumentException("Unknown advancement " + id);
        MinecraftForge.EVENT_BUS.post(new AdvancementEvent.AdvancementEarnEvent(this, advancement));
    }
}
