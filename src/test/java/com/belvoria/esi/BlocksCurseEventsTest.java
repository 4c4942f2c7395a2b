/*
 * Checks the lit blocks, the Curse effect and potion, the two resistance enchantments, surge
 * damage reduction, the staff crafting and advancement sounds, the advancement toast and the curse
 * context while a block is broken. Each test works on an in-memory level and reads what it
 * recorded, such as played sounds and added or sent particles, instead of rendering or networking.
 * The loader runs once before all tests, so every registry object is filled when a test calls get.
 * JUnit builds a new instance for each test method, so the level and player start empty every
 * time.
 */
package com.belvoria.esi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvoria.esi.common.CurseContext;
import com.belvoria.esi.registry.ModBlocks;
import com.belvoria.esi.registry.ModDamageTypes;
import com.belvoria.esi.registry.ModEffects;
import com.belvoria.esi.registry.ModEnchantments;
import com.belvoria.esi.registry.ModItems;
import com.belvoria.esi.registry.ModParticles;
import com.belvoria.esi.registry.ModPotions;
import com.belvoria.esi.registry.ModSounds;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.FrameType;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.AdvancementToast;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 12 to 18: lit blocks, the Curse, enchantments, surge resistance, staff events and the two mixins. */
class BlocksCurseEventsTest {
    /**
     * Id whose award should play the hidden-achievement sound and whose toast should stay silent;
     * the toast test reads it from Advancement.ALL, so loading must have put it there.
     */
    static final ResourceLocation CURSER = new ResourceLocation("esi", "cursing_the_curser");
    final ServerLevel level = new ServerLevel();
    final ServerPlayer player = new ServerPlayer(level);

    @BeforeAll
    static void load() {
        // Runs once per class; every later get on a registry object depends on it.
        ModLoader.load();
    }

    /**
     * Keeps only the sound of each recorded play, in order, so tests compare sequences and ignore
     * volume and position.
     */
    List<SoundEvent> sounds(Level world) {
        return world.sounds.stream().map(Level.PlayedSound::sound).toList();
    }

    @Test
    void litBlocksGlowAndSendParticlesUp() {
        // Both lit blocks share one contract: light 7 and a particle on about half of the display
        // ticks. With seed 5 and 400 ticks the count must fall between 151 and 249, which allows a
        // rate near one half without pinning an exact count.
        for (Block block : List.of(ModBlocks.LIT_SOUL.get(), ModBlocks.LIT_SOIL.get())) {
            assertEquals(7, block.m_49966_().getLightEmission());
            ClientLevel client = new ClientLevel();
            RandomSource random = RandomSource.create(5);
            for (int i = 0; i < 400; i++) block.m_214162_(block.m_49966_(), client, new BlockPos(3, 64, -2), random);
            assertTrue(client.addedParticles.size() > 150 && client.addedParticles.size() < 250);
            for (ClientLevel.AddedParticle p : client.addedParticles) {
                // Each particle starts at y 65.0, one block above the block at y 64, with velocity
                // 0, 0.02, 0, so it rises straight up.
                assertEquals(List.of(ParticleTypes.f_123746_, 65.0, 0.0, 0.02, 0.0), List.of(p.options(), p.y(), p.xd(), p.yd(), p.zd()));
                // x and z stay inside the block's own column: [3,4) and [-2,-1) for the block at
                // 3, 64, -2.
                assertTrue(p.x() >= 3 && p.x() < 4 && p.z() >= -2 && p.z() < -1);
            }
        }
        var soul = ModBlocks.LIT_SOUL.get().m_49966_();
        // The lit soul block's collision box tops out at 0.875, one eighth below a full block.
        assertEquals(0.875, soul.getCollisionShape(level, new BlockPos(0, 0, 0)).box.maxY);
        // Condensed soul gives no light, so the emission rules above belong only to the two lit
        // blocks.
        assertEquals(0, ModBlocks.CONDENSED_SOUL.get().m_49966_().getLightEmission());
    }

    @Test
    void curseEffectSendsParticlesAndPotionGivesIt() {
        var curse = ModEffects.CURSE.get();
        assertEquals(MobEffectCategory.HARMFUL, curse.getCategory());
        assertEquals(0x4FA86B, curse.getColor());
        MobEffectInstance given = ModPotions.CURSE.get().getEffects().get(0);
        // The potion carries exactly one Curse instance of 2400 ticks, two minutes at 20 ticks per
        // second, with m_19564_ at 0.
        assertEquals(List.of(curse, 2400, 0), List.of(given.getEffect(), given.getDuration(), given.m_19564_()));
        Zombie zombie = EntityType.ZOMBIE.create(level);
        level.m_7967_(zombie);
        zombie.m_7292_(new MobEffectInstance(curse, 2400, 0));
        // Over 1000 ticks a cursed zombie must lead to between 101 and 199 sent particles, about
        // one every five to ten ticks, so the effect emits regularly but not on every tick.
        for (int i = 0; i < 1000; i++) level.tick();
        assertTrue(level.sentParticles.size() > 100 && level.sentParticles.size() < 200);
        // Each send is a single curse particle rather than a burst.
        level.sentParticles.forEach(p -> assertEquals(List.of(ModParticles.CURSE.get(), 1), List.of(p.options(), p.count())));
    }

    @Test
    void resistanceEnchantmentsAreWhitelisted() {
        for (Enchantment e : List.of(ModEnchantments.CURSE_RESISTANCE.get(), ModEnchantments.SURGE_RESISTANCE.get())) {
            // Both enchantments share the same numbers: m_6586_ is 5, level 1 gives 5 and 13,
            // level 5 gives 37 and 45; the second pair is the first plus 32, that is 8 per level,
            // and each span is 8 wide.
            assertEquals(List.of(5, 5, 13, 37, 45), List.of(e.m_6586_(), e.m_6183_(1), e.m_6175_(1), e.m_6183_(5), e.m_6175_(5)));
            assertEquals(List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET), List.of(e.getSlots()));
            assertTrue(ModEnchantments.isCurseWhitelisted(e));
        }
        // Whitelisting does not go by category or slots: a vanilla enchantment and a new armour
        // enchantment covering every slot are both rejected.
        assertFalse(ModEnchantments.isCurseWhitelisted(Enchantments.f_44962_));
        assertFalse(ModEnchantments.isCurseWhitelisted(new Enchantment(Enchantment.Rarity.COMMON, EnchantmentCategory.ARMOR, EquipmentSlot.values()) {}));
    }

    /**
     * Returns the damage a fresh 20-health zombie takes from one 10-point hit while wearing
     * soul-ingot leggings with Surge Resistance at the given level, 0 for none; a resistance of 0
     * or more also applies f_19606_ at that amplifier for 100 ticks, and -1 applies nothing.
     */
    float taken(Function<Zombie, DamageSource> source, int enchantment, int resistance) {
        Zombie zombie = EntityType.ZOMBIE.create(level);
        ItemStack armour = new ItemStack(ModItems.SOUL_INGOT.get());
        if (enchantment > 0) armour.enchant(ModEnchantments.SURGE_RESISTANCE.get(), enchantment);
        zombie.setItemSlot(EquipmentSlot.LEGS, armour);
        if (resistance >= 0) zombie.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, resistance));
        zombie.m_6469_(source.apply(zombie), 10);
        return 20 - zombie.getHealth();
    }

    @Test
    void surgeResistanceCutsSurgeDamage() {
        // Surge Resistance III cuts a 10-point surge hit to 7, so three levels remove 3 points.
        assertEquals(7, taken(z -> ModDamageTypes.surge(level, z, null), 3, -1), 1e-4);
    }

    @Test
    void surgeResistanceOnProjectilesOtherDamageAndResistance() {
        // A surge projectile at the same level loses only 1.5 points, half a point per level, less
        // than a direct surge.
        assertEquals(8.5, taken(z -> ModDamageTypes.surgeProjectile(level, z, null), 3, -1), 1e-4);
        // Generic damage ignores the enchantment: the effect at amplifier 1 alone takes 4 of the
        // 10 points.
        assertEquals(6, taken(z -> level.damageSource(DamageTypes.GENERIC, null, null), 3, 1), 1e-4);
        // Without the enchantment the same effect removes only 2 of 10 from a surge hit, half of
        // what it removes from generic damage.
        assertEquals(8, taken(z -> ModDamageTypes.surge(level, z, null), 0, 1), 1e-4);
        // Level 3 with amplifier 4 leaves 3.5, so both the enchantment and the effect act on the
        // same surge hit and changing either rate moves this value.
        assertEquals(3.5, taken(z -> ModDamageTypes.surge(level, z, null), 3, 4), 1e-4);
        // a surge hit cut to nothing leaves no Resistance correction for the next, ordinary hit
        assertEquals(6, taken(z -> {
            // This first hit uses level 10 and lands inside the source function, so it happens
            // before the measured generic hit; the expected 6 is exactly the plain generic case
            // above.
            z.m_6469_(ModDamageTypes.surge(level, z, null), 10);
            return level.damageSource(DamageTypes.GENERIC, null, null);
        }, 10, 1), 1e-4);
    }

    void craft(Player crafter, ItemStack stack) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(crafter, stack));
    }

    @Test
    void staffEventsPlaySounds() {
        // Crafting the bane staff and then earning the curser advancement must each play one sound
        // in the player's level, in that order, at volumes 0.7 and 0.5.
        craft(player, new ItemStack(ModItems.BANE_STAFF.get()));
        player.awardAdvancement(CURSER);
        assertEquals(List.of(ModSounds.STAFF_CRAFT.get(), ModSounds.HIDDEN_ACHIEVEMENT.get()), sounds(level));
        assertEquals(List.of(0.7F, 0.5F), level.sounds.stream().map(Level.PlayedSound::volume).toList());
    }

    @Test
    void otherCraftsAndAdvancementsAreSilent() {
        ResourceLocation other = new ResourceLocation("story/mine_stone");
        // Adds a plain task advancement so that the award below concerns a known entry other than
        // the curser one.
        Advancement.ALL.put(other, new Advancement(other, FrameType.TASK));
        craft(player, new ItemStack(ModItems.SOUL_INGOT.get()));
        player.awardAdvancement(other);
        ClientLevel client = new ClientLevel();
        // A scourge staff crafted by a player in a client world must stay silent too, as must a
        // non-staff craft and an ordinary advancement.
        craft(new Player(client), new ItemStack(ModItems.SCOURGE_STAFF.get()));
        assertEquals(List.of(), sounds(level));
        assertEquals(List.of(), sounds(client));
    }

    /**
     * Renders one toast at time 0 and returns what its component recorded, which is where a
     * challenge chime would appear.
     */
    List<SoundEvent> toastSounds(Advancement advancement) {
        ToastComponent toasts = new ToastComponent();
        AdvancementToast toast = new AdvancementToast(advancement);
        toast.render(new GuiGraphics(), toasts, 0);
        return toasts.playedSounds;
    }

    @Test
    void curserToastIsSilentOtherChallengesChime() {
        // The curser toast plays nothing, while another challenge-frame advancement still plays
        // the challenge chime, so only that one advancement is silenced.
        assertEquals(List.of(), toastSounds(Advancement.ALL.get(CURSER)));
        ResourceLocation other = new ResourceLocation("adventure/kill_all_mobs");
        assertEquals(List.of(SoundEvents.UI_TOAST_CHALLENGE_COMPLETE),
                toastSounds(new Advancement(other, FrameType.CHALLENGE)));
    }

    @Test
    void curseContextHoldsDuringDestroyBlock() {
        List<Boolean> seen = new ArrayList<>();
        // Records, for each break event, whether the curse context reports suppression at the
        // moment the event is posted.
        MinecraftForge.EVENT_BUS.addListener(BlockEvent.BreakEvent.class, e -> seen.add(CurseContext.isSuppressed()));
        BlockPos pos = new BlockPos(1, 64, 1);
        player.m_7292_(new MobEffectInstance(ModEffects.CURSE.get(), 100, 0));
        for (ServerPlayer breaker : List.of(player, new ServerPlayer(level))) {
            // The block is placed again before each break because the previous break removed it.
            level.m_7731_(pos, ModBlocks.CONDENSED_SOUL.get().m_49966_(), 3);
            assertTrue(breaker.gameMode.destroyBlock(pos));
            assertFalse(CurseContext.isSuppressed());
        }
        // Only the first breaker carries the Curse, so true then false means suppression is set
        // just for a cursed breaker, and the check after each destroyBlock shows it is cleared
        // again once the break returns.
        assertEquals(List.of(true, false), seen);
    }
}
