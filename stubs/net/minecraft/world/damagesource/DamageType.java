// Stand-in for Minecraft's DamageType, as read from data/*/damage_type/*.json.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {}
