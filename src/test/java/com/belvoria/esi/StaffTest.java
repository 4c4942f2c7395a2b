/*
 * Drives the scourge and bane staffs through a server level and player: charging and releasing to
 * fire a surge projectile, the cooldown chime, melee hits, the tooltip and anvil repair. The
 * static block loads the mod once before any instance exists, and each instance adds its new
 * player to its new level. shoot and hit put a new staff in the main hand, so each call replaces
 * whatever the player held before.
 */
package com.belvoria.esi;

import static org.junit.jupiter.api.Assertions.*;

import com.belvoria.esi.common.SurgeType;
import com.belvoria.esi.entity.SurgeProjectileEntity;
import com.belvoria.esi.item.StaffItem;
import com.belvoria.esi.registry.*;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.stats.Stats;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

/** Jobs 3 to 7: the staffs' charge and shot, cooldown chime, melee, tooltip and anvil repair. */
class StaffTest {
    static { ModLoader.load(); }

    final ServerLevel level = new ServerLevel();
    final ServerPlayer player = new ServerPlayer(level);
    final StaffItem scourge = ModItems.SCOURGE_STAFF.get(), bane = ModItems.BANE_STAFF.get();

    StaffTest() { level.m_7967_(player); }

    /**
     * Counts plays of one sound in this level, so a repeated chime shows up as 2.
     */
    long played(SoundEvent sound) { return level.sounds.stream().filter(s -> s.sound() == sound).count(); }

    void tick(int n) { for (int i = 0; i < n; i++) level.tick(); }

    /**
     * Surge projectiles now present in the level.
     */
    List<SurgeProjectileEntity> shots() { return level.getEntities().stream().filter(SurgeProjectileEntity.class::isInstance).map(SurgeProjectileEntity.class::cast).toList(); }

    /**
     * Holds a new staff, starts using it, which must CONSUME, ticks the level the given number of
     * times and then releases.
     */
    ItemStack shoot(StaffItem staff, int ticks) {
        ItemStack stack = new ItemStack(staff);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        assertEquals(InteractionResult.CONSUME, stack.use(level, player, InteractionHand.MAIN_HAND).result());
        tick(ticks);
        player.releaseUsingItem();
        return stack;
    }

    int uses(Item item) { return player.getStat(Stats.f_12982_.m_12902_(item)); }

    @Test
    void chargeAndShot() {
        // A non-default rotation makes the velocity check below depend on the real look direction.
        player.setRot(40, -15);
        ItemStack stack = new ItemStack(scourge);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        assertEquals(InteractionResult.CONSUME, stack.use(level, player, InteractionHand.MAIN_HAND).result());
        assertSame(stack, player.m_21211_());
        tick(20);
        // The charge-done sound is absent after 20 ticks and played once by 30, so charging
        // completes after tick 20.
        assertEquals(0, played(ModSounds.STAFF_CHARGE_DONE.get()));
        tick(10);
        assertEquals(1, played(ModSounds.STAFF_CHARGE_DONE.get()));
        player.releaseUsingItem();
        SurgeProjectileEntity shot = shots().get(0);
        assertEquals(1, shots().size());
        assertSame(player, shot.m_19749_());
        assertEquals(2, shot.getSurgeLevel());
        assertEquals(SurgeType.SCOURGE, shot.getSurgeType());
        // Release fires one projectile owned by the player, a level 2 scourge surge moving at 1.5
        // times the look vector, with one play of f_11862_, 1 or 2 damage on the staff, a cooldown
        // and one use stat.
        assertEquals(0, shot.m_20184_().subtract(player.getLookAngle().scale(1.5)).length(), 1e-6);
        assertEquals(1, played(SoundEvents.f_11862_));
        assertTrue(stack.m_41773_() >= 1 && stack.m_41773_() <= 2);
        assertTrue(player.m_36335_().m_41519_(scourge));
        assertEquals(1, uses(scourge));
    }

    @Test
    void earlyReleaseCoolingUseAndBaneShot() {
        // Releasing after 19 ticks is too early: no shot, no damage, no cooldown and no use
        // counted.
        ItemStack early = shoot(scourge, 19);
        assertEquals(List.of(), shots());
        assertEquals(0, early.m_41773_());
        assertFalse(player.m_36335_().m_41519_(scourge));
        assertEquals(0, uses(scourge));
        // Twenty ticks is enough for the bane, which fires a level 3 bane surge.
        shoot(bane, 20);
        assertEquals(3, shots().get(0).getSurgeLevel());
        assertEquals(SurgeType.BANE, shots().get(0).getSurgeType());
        // Using the bane again while it cools down fails, and m_6117_ stays false.
        assertEquals(InteractionResult.FAIL, player.m_21120_(InteractionHand.MAIN_HAND).use(level, player, InteractionHand.MAIN_HAND).result());
        assertFalse(player.m_6117_());
    }

    @Test
    void cooldownChime() {
        ItemStack stack = shoot(scourge, 20);
        tick(59);
        // The esi:cd flag stays set for 59 ticks after the shot and clears on the 60th, playing
        // the cooldown-up sound once.
        assertTrue(stack.m_41784_().m_128471_("esi:cd"));
        assertEquals(0, played(ModSounds.STAFF_COOLDOWN_UP.get()));
        tick(1);
        assertFalse(stack.m_41784_().m_128471_("esi:cd"));
        assertEquals(1, played(ModSounds.STAFF_COOLDOWN_UP.get()));
        tick(5);
        // Five more ticks add no second chime, so the sound plays when the flag clears and not on
        // every tick after.
        assertEquals(1, played(ModSounds.STAFF_COOLDOWN_UP.get()));
    }

    LivingEntity hit(StaffItem staff) {
        LivingEntity zombie = EntityType.ZOMBIE.create(level);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(staff));
        player.falling = true;
        player.attack(zombie);
        return zombie;
    }

    @Test
    void staffAsWeapon() {
        // A scourge hit with falling set takes 2 of the zombie's 20 health, costs the staff 1
        // damage and gives no Curse; f_22282_ reads 2 while it is held.
        LivingEntity zombie = hit(scourge);
        assertEquals(18, zombie.getHealth());
        assertEquals(1, player.m_21205_().m_41773_());
        assertFalse(zombie.m_21023_(ModEffects.CURSE.get()));
        assertEquals(2, player.m_21133_(Attributes.f_22282_));
    }

    @Test
    void baneCursesAndOffHandGivesNothing() {
        // A bane hit curses for 140 ticks; held in the main hand, the bane makes f_22281_ read 2
        // and f_22282_ read 0.
        assertEquals(140, hit(bane).m_21124_(ModEffects.CURSE.get()).getDuration());
        assertEquals(2, player.m_21133_(Attributes.f_22281_));
        assertEquals(0, player.m_21133_(Attributes.f_22282_));
        player.setItemInHand(InteractionHand.OFF_HAND, player.m_21205_());
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // Moved to the off hand it adds nothing, leaving f_22281_ at 1.
        assertEquals(1, player.m_21133_(Attributes.f_22281_));
    }

    List<String> tooltip(ItemStack stack, boolean shift) {
        // Screen.shiftDown is a static switch read while the lines are built, so it has to be set
        // before getTooltipLines.
        Screen.shiftDown = shift;
        return stack.getTooltipLines(player, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    @Test
    void tooltip() {
        // Without Shift the bane shows a hint line where the description would go, and still shows
        // its curse line.
        assertEquals(List.of("Bane Staff", "Hold Shift for details", " 2 Attack Damage", "Curses its target on hit"), tooltip(new ItemStack(bane), false));
    }

    @Test
    void tooltipWithShiftAndWithoutDamageLine() {
        // With Shift the description names the surge level and effect, and the scourge lists +2
        // Attack Knockback after its damage line.
        assertEquals(List.of("Scourge Staff", "Hold right click to create a level 2 Surge that Knockbacks foes", " 2 Attack Damage", "+2 Attack Knockback"),
                tooltip(new ItemStack(scourge), true));
        ItemStack hidden = new ItemStack(bane);
        // HideFlags 2 hides the attribute lines, here the damage line, while the staff's own curse
        // line stays.
        hidden.m_41784_().m_128405_("HideFlags", 2);
        assertEquals(List.of("Bane Staff", "Hold right click to create a level 3 Surge that Curses foes", "Curses its target on hit"), tooltip(hidden, true));
    }

    /**
     * Posts an anvil event with a damaged staff on the left and one material on the right;
     * listeners fill in the output and costs.
     */
    AnvilUpdateEvent anvil(StaffItem staff, int damage, Item material) {
        ItemStack left = new ItemStack(staff);
        left.m_41721_(damage);
        AnvilUpdateEvent event = new AnvilUpdateEvent(left, new ItemStack(material));
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    /**
     * Checks the output's damage, the level cost and that exactly one material item is used.
     */
    void assertRepair(AnvilUpdateEvent event, int damage, int cost) {
        assertEquals(damage, event.getOutput().m_41773_());
        assertEquals(List.of(cost, 1), List.of(event.getCost(), event.getMaterialCost()));
    }

    @Test
    void anvilRepair() {
        Item essence = ModItems.SOUL_ESSENCE.get(), condensed = ModItems.CONDENSED_SOUL.get();
        // Essence repairs 23 points at cost 1: scourge 100 to 77.
        assertRepair(anvil(scourge, 100, essence), 77, 1);
        // Condensed soul repairs at cost 4: bane 350 to 50, 300 points.
        assertRepair(anvil(bane, 350, condensed), 50, 4);
        // Repair stops at 0, so a scourge at 10 comes out fully repaired rather than negative.
        assertRepair(anvil(scourge, 10, condensed), 0, 4);
        assertTrue(scourge.m_6832_(new ItemStack(scourge), new ItemStack(essence)) && scourge.m_6832_(new ItemStack(scourge), new ItemStack(condensed)));
    }

    @Test
    void noRepairAndBooks() {
        assertTrue(anvil(scourge, 0, ModItems.SOUL_ESSENCE.get()).getOutput().isEmpty());
        // An undamaged staff and a material it does not take both give empty output.
        assertTrue(anvil(bane, 100, ModItems.SOUL_INGOT.get()).getOutput().isEmpty());
        ItemStack stack = new ItemStack(bane);
        // A book with f_44962_ is refused, while a Surge Resistance book is accepted.
        assertFalse(bane.isBookEnchantable(stack, EnchantedBookItem.m_41161_(new EnchantmentInstance(Enchantments.f_44962_, 1))));
        assertTrue(bane.isBookEnchantable(stack, EnchantedBookItem.m_41161_(new EnchantmentInstance(ModEnchantments.SURGE_RESISTANCE.get(), 1))));
    }
}
