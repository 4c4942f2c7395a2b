/*
 * Runs the surge projectile, the surge pillar it leaves behind, the mana core and the bane staff
 * against stub server and client levels. Helpers place players, zombies and stone, fire
 * projectiles along z and spawn surges at height 1. Each test then advances a level with tick and
 * checks health, curse length, motion strings, light blocks, the ordered list of played sounds and
 * the recorded particles. Items and entity types are read from the mod registries, which
 * ModLoader.load prepares once before the first test.
 */
package com.belvoria.esi;

import static org.junit.jupiter.api.Assertions.*;

import com.belvoria.esi.common.SurgeType;
import com.belvoria.esi.entity.*;
import com.belvoria.esi.registry.*;
import java.util.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.stats.Stats;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkHooks;
import org.joml.Vector3f;
import org.junit.jupiter.api.*;

/** Jobs 8 to 11: surge projectile flight and hits, the surge pillar and the mana core. */
class SurgeTest {
    /**
     * The dust each projectile is expected to emit; particle assertions compare against it by
     * value, so its colour and size must match what the projectile sends.
     */
    static final DustParticleOptions DUST = new DustParticleOptions(new Vector3f(1, 0.3f, 0.92f), 1.4f);
    static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
    /**
     * String form of a zero vector, used to assert that an entity was left unmoved.
     */
    static final String STILL = "(0.0, 0.0, 0.0)";
    /**
     * JUnit makes a new test instance for each method, so every test starts with empty entity,
     * sound and particle lists in both levels.
     */
    final ServerLevel level = new ServerLevel();
    final ClientLevel client = new ClientLevel();

    @BeforeAll
    static void load() { ModLoader.load(); }

    <T extends LivingEntity> T put(T e, double x, double y, double z) {
        e.m_6034_(x, y, z);
        level.m_7967_(e);
        // Returns the argument with its own type, so callers can keep using subtype methods on it.
        return e;
    }

    ServerPlayer player(double x, double y, double z) { return put(new ServerPlayer(level), x, y, z); }

    Zombie mob(double x, double y, double z) { return put(EntityType.ZOMBIE.create(level), x, y, z); }

    <T> List<T> all(Class<T> c) { return level.getEntities().stream().filter(c::isInstance).map(c::cast).toList(); }

    /**
     * Sounds in the order they were played, so assertions check the sequence and not only
     * presence.
     */
    List<SoundEvent> sounds() { return level.sounds.stream().map(Level.PlayedSound::sound).toList(); }

    static void tick(Level l, int n) { for (int i = 0; i < n; i++) l.tick(); }

    /**
     * Remaining curse duration in ticks, or 0 when the lookup gives null, so one number covers
     * both a missing curse and its length.
     */
    static int curse(LivingEntity e) { return Optional.ofNullable(e.m_21124_(ModEffects.CURSE.get())).map(c -> c.getDuration()).orElse(0); }

    void stone(int x, int y, int z) { level.m_7731_(new BlockPos(x, y, z), Blocks.STONE.m_49966_(), 3); }

    SurgeProjectileEntity fire(LivingEntity owner, SurgeType type, double vz) {
        // Level is 3 for BANE and 2 for every other type; only the z speed varies, so tests line
        // their targets up along z.
        var p = new SurgeProjectileEntity(level, owner, type == SurgeType.BANE ? 3 : 2, type);
        p.m_20334_(0, 0, vz);
        level.m_7967_(p);
        return p;
    }

    SurgeEntity surge(SurgeType type, int lvl, LivingEntity owner, double x, double z) {
        // Every surge spawns at height 1, so light checks look at block y 1.
        var s = new SurgeEntity(level, x, 1, z, lvl, type, owner);
        level.m_7967_(s);
        return s;
    }

    @Test
    void projectileFallsTrailsDustAndExpires() {
        var p = fire(player(0.5, 0, 0.5), SurgeType.BANE, 0);
        // Builds the client copy from the spawn packet; the checks below show that level, type,
        // motion and particles survive the trip.
        var c = (SurgeProjectileEntity) client.addEntity((NetworkHooks.SpawnEntity) p.m_5654_());
        tick(client, 2);
        assertEquals(List.of(3, SurgeType.BANE), List.of(c.getSurgeLevel(), c.getSurgeType()));
        // Starting at rest, the vertical speed after two ticks is expected to be -0.06 × 0.99 −
        // 0.06 ≈ -0.1194, while height drops only 0.06. So each tick is expected to move by the
        // speed it began with before drag and gravity change that speed.
        assertEquals(-0.06 * 0.99 - 0.06, c.m_20184_().f_82480_, 1e-6);
        assertEquals(p.m_20186_() - 0.06, c.m_20186_(), 1e-6);
        assertEquals(Collections.nCopies(6, DUST), client.addedParticles.stream().map(ClientLevel.AddedParticle::options).toList());
        // Lifetime check: the projectile is still present after 200 server ticks and gone on the
        // 201st.
        tick(level, 200);
        assertFalse(p.isRemoved());
        tick(level, 1);
        assertTrue(p.isRemoved());
    }

    @Test
    void projectileHitHurtsKillsAndLeavesSurge() {
        List<LivingHurtEvent> hurts = new ArrayList<>();
        MinecraftForge.EVENT_BUS.addListener(LivingHurtEvent.class, hurts::add);
        var shooter = player(0.5, 0, 0.5);
        var mob = mob(0.5, 0, 5);
        // Health equals the 7 damage asserted below, so one hit must kill and the kill sound must
        // follow the hit sound.
        mob.setHealth(7);
        var p = fire(shooter, SurgeType.SCOURGE, 1.5);
        // Three ticks at 1.5 per tick carry the shot from z 0.5 to z 5, where the zombie stands.
        tick(level, 3);
        var src = hurts.get(0).getSource();
        assertEquals(List.of(7f, "esi.surge_projectile", p, shooter), List.of(hurts.get(0).getAmount(), src.m_269415_().msgId(), src.getDirectEntity(), src.getEntity()));
        assertTrue(mob.m_21224_());
        assertEquals(List.of(ModSounds.SURGE_HIT.get(), ModSounds.SURGE_KILL.get()), sounds());
        SurgeEntity s = all(SurgeEntity.class).get(0);
        // The surge left behind keeps the projectile's level (2 for SCOURGE) and stores the
        // shooter's UUID under Owner.
        assertEquals(List.of(2, SurgeType.SCOURGE, shooter.m_20148_()), List.of(s.getSurgeLevel(), s.getSurgeType(), s.saveWithoutId(new CompoundTag()).m_128342_("Owner")));
        assertEquals(4.4, s.m_20189_(), 0.05);
        // On a hit, 18 dust particles with 0.25 spread and zero speed are sent at the projectile's
        // last position.
        assertEquals(new ServerLevel.SentParticles(DUST, p.m_20185_(), p.m_20186_(), p.m_20189_(), 18, 0.25, 0.25, 0.25, 0), level.sentParticles.get(0));
        assertTrue(p.isRemoved());
    }

    /**
     * Player at z 5 with a raised shield in the off hand; yaw 180 faces toward negative z, back at
     * a shooter near z 0.5, and yaw 0 faces away.
     */
    ServerPlayer blocker(double x, float yaw) {
        var t = player(x, 0, 5);
        t.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.SHIELD));
        t.m_6672_(InteractionHand.OFF_HAND);
        t.setRot(yaw, 0);
        return t;
    }

    @Test
    void shieldBlocksOnlyWhenFacingTheProjectile() {
        var facing = blocker(0.5, 180);
        var away = blocker(5.5, 0);
        var blocked = fire(player(0.5, 0, 0.5), SurgeType.BANE, 1.5);
        var hit = fire(player(5.5, 0, 0.5), SurgeType.BANE, 1.5);
        tick(level, 3);
        // The blocker that faces the shot takes no damage and has its shield lowered and put on
        // cooldown; the shot it blocked turns to a slow upward drift and keeps flying.
        assertEquals(List.of(20f, false, 1 / 90f), List.of(facing.getHealth(), facing.m_6117_(), facing.m_36335_().m_41521_(Items.SHIELD, 89)));
        assertEquals(List.of(SoundEvents.f_12347_, ModSounds.SURGE_HIT.get()), sounds());
        assertEquals("(0.0, 0.05, 0.0)", blocked.m_20184_().toString());
        assertFalse(blocked.isRemoved());
        // The blocker facing away takes 8 damage (20 to 12) and a 1200-tick curse but keeps its
        // shield up; only this hit leaves a surge, at its x of 5.5.
        assertEquals(List.of(12f, 1200, true), List.of(away.getHealth(), curse(away), away.m_6117_()));
        assertTrue(hit.isRemoved());
        assertEquals(5.5, all(SurgeEntity.class).get(0).m_20185_());
        assertEquals(1, all(SurgeEntity.class).size());
    }

    @Test
    void sideFaceTurnsItDownTopFaceLeavesSurge() {
        // Stone lies ahead of the start point at z 1 and under it at y -1; the shot is then moved
        // to (0.5, 0.5, 0.5), heading along +z and slightly up.
        stone(0, 0, 1);
        stone(0, -1, 0);
        var p = fire(player(5, 0, 5), SurgeType.SCOURGE, 0);
        p.m_6034_(0.5, 0.5, 0.5);
        p.m_20334_(0, 0.2, 1);
        tick(level, 1);
        // Hitting the side face turns the motion straight down at 0.1 and leaves z at 0.4 instead
        // of entering the block; no surge is made yet.
        assertEquals("(0.0, -0.1, 0.0)", p.m_20184_().toString());
        assertEquals(0.4, p.m_20189_(), 1e-9);
        assertTrue(all(SurgeEntity.class).isEmpty());
        while (!p.isRemoved()) tick(level, 1);
        // Landing on the top face at y 0 leaves the surge at the impact point, and one tick later
        // a level 11 light fills that block.
        var s = all(SurgeEntity.class).get(0);
        assertEquals(0, s.m_20182_().subtract(new Vec3(0.5, 0, 0.4)).length(), 1e-9);
        tick(level, 1);
        assertEquals(11, level.m_8055_(new BlockPos(0, 0, 0)).getValue(LightBlock.f_153657_));
    }

    @Test
    void surgePillarLightsPulsesAndGoes() {
        var owner = player(0.5, 1, 1.5);
        var pushed = mob(2, 1, 0.5);
        pushed.setBaseValue(Attributes.f_22278_, 0.25);
        var centre = mob(0.5, 1, 0.5);
        centre.setHealth(5);
        // The owner stands 1 block from the centre along z, the pushed zombie 1.5 along x, and the
        // other zombie on the centre itself.
        var s = surge(SurgeType.SCOURGE, 2, owner, 0.5, 0.5);
        var pos = new BlockPos(0, 1, 0);
        tick(level, 1);
        assertEquals(11, level.m_8055_(pos).getValue(LightBlock.f_153657_));
        tick(level, 15);
        // After the first pulse at tick 16, the pushed zombie has lost 7 health and moves outward
        // along +x. The owner is unharmed, and the zombie exactly on the centre is not pushed.
        assertEquals(List.of(13f, 20f, "(0.75, 0.0, 0.0)", STILL), List.of(pushed.getHealth(), owner.getHealth(), pushed.m_20184_().toString(), centre.m_20184_().toString()));
        // The surge is present after 65 ticks in all and removed on the 66th; after that the light
        // in the centre block is gone.
        tick(level, 49);
        assertFalse(s.isRemoved());
        tick(level, 1);
        assertTrue(s.isRemoved());
        assertTrue(level.m_8055_(pos).m_60795_());
        var start = ModSounds.SURGE_START.get();
        var loop = ModSounds.SURGE_LOOP.get();
        var hit = ModSounds.SURGE_HIT.get();
        var kill = ModSounds.SURGE_KILL.get();
        assertEquals(List.of(start, loop, hit, kill, hit, hit, kill, loop), sounds());
    }

    @Test
    void invulnerableTargetGetsNothing() {
        var mob = mob(0.5, 1, 0.5);
        mob.setInvulnerable(true);
        // A null owner is accepted; the surge stands 0.5 from the mob along x.
        surge(SurgeType.BANE, 1, null, 1, 0.5);
        tick(level, 16);
        // The mob gets no damage, no curse and no hit sound; only the start and loop sounds play
        // by tick 16.
        assertEquals(List.of(20f, 0), List.of(mob.getHealth(), curse(mob)));
        assertEquals(List.of(ModSounds.SURGE_START.get(), ModSounds.SURGE_LOOP.get()), sounds());
    }

    @Test
    void lightNeverOverABlockAndKeptOnceReplaced() {
        // A surge over stone must not replace it. One over air places a light block, and a block
        // set over that light must survive the surge's removal.
        stone(0, 1, 0);
        var onStone = surge(SurgeType.SCOURGE, 1, null, 0.5, 0.5);
        var inAir = surge(SurgeType.SCOURGE, 1, null, 5.5, 0.5);
        tick(level, 1);
        var air = new BlockPos(5, 1, 0);
        assertTrue(level.m_8055_(air).m_60713_(Blocks.f_152480_));
        stone(5, 1, 0);
        onStone.m_146870_();
        inAir.m_146870_();
        assertTrue(level.m_8055_(new BlockPos(0, 1, 0)).m_60713_(Blocks.STONE));
        assertTrue(level.m_8055_(air).m_60713_(Blocks.STONE));
    }

    @Test
    void entitiesKeepStateThroughSaveLoadAndSpawnPacket() {
        var owner = player(0, 1, 0);
        var p = new SurgeProjectileEntity(level, owner, 3, SurgeType.BANE);
        var pc = ModEntities.SURGE_PROJECTILE.get().create(level);
        // Saving and then loading into a fresh entity of the registered type must keep level, type
        // and owner.
        pc.load(p.saveWithoutId(new CompoundTag()));
        assertEquals(List.of(3, SurgeType.BANE, owner), List.of(pc.getSurgeLevel(), pc.getSurgeType(), pc.m_19749_()));
        var s = surge(SurgeType.BANE, 3, owner, 0.5, 0.5);
        s.setCustomDamage(5);
        s.setClean(true);
        // After 4 ticks the saved tag round-trips unchanged. Its integers hold Level 3, Type 1 for
        // BANE, Age 4, CustomDamage 5, Clean as 1, and the owner's UUID.
        tick(level, 4);
        CompoundTag tag = s.saveWithoutId(new CompoundTag());
        var sc = ModEntities.SURGE.get().create(level);
        sc.load(tag);
        CompoundTag t = sc.saveWithoutId(new CompoundTag());
        assertEquals(tag.toString(), t.toString());
        assertEquals(List.of(3, 1, 4, 5, 1, owner.m_20148_()), List.of(t.m_128451_("Level"), t.m_128451_("Type"), t.m_128451_("Age"),
                t.m_128451_("CustomDamage"), t.m_128451_("Clean"), t.m_128342_("Owner")));
        // The client copy sits at y 1 and emits nothing for 15 ticks, then six shard particles on
        // the 16th.
        var cs = (SurgeEntity) client.addEntity((NetworkHooks.SpawnEntity) s.m_5654_());
        assertEquals(List.of(3, SurgeType.BANE, "(0.5, 1.0, 0.5)"), List.of(cs.getSurgeLevel(), cs.getSurgeType(), cs.m_20182_().toString()));
        tick(client, 15);
        assertTrue(client.addedParticles.isEmpty());
        tick(client, 1);
        assertEquals(Collections.nCopies(6, ModParticles.SURGE_SHARD.get()), client.addedParticles.stream().map(ClientLevel.AddedParticle::options).toList());
        assertEquals(6, client.particles.size());
    }

    @Test
    void manaCoreCastsACleanSurgeAtThePlayer() {
        var player = player(0.5, 1, 0.5);
        var mob = mob(1.5, 1, 0.5);
        Item item = ModItems.MANA_CORE.get();
        var core = new ItemStack(item);
        player.setItemInHand(MAIN, core);
        // The first use gives CONSUME and the immediate second one fails; the checks below show
        // one surge, one sound, one use stat and a cooldown.
        assertEquals(InteractionResult.CONSUME, core.use(level, player, MAIN).result());
        assertEquals(InteractionResult.FAIL, core.use(level, player, MAIN).result());
        SurgeEntity s = all(SurgeEntity.class).get(0);
        assertEquals(List.of(1, SurgeType.SCOURGE, "(0.5, 1.0, 0.5)"), List.of(s.getSurgeLevel(), s.getSurgeType(), s.m_20182_().toString()));
        assertEquals(List.of(SoundEvents.f_11862_), sounds());
        assertEquals(List.of(1 / 600f, 1), List.of(player.m_36335_().m_41521_(item, 599), player.getStat(Stats.f_12982_.m_12902_(item))));
        tick(level, 16);
        // After 16 ticks the nearby zombie has lost 2 health and is not pushed, and the player
        // standing in the surge is unharmed.
        assertEquals(List.of(18f, 20f, STILL), List.of(mob.getHealth(), player.getHealth(), mob.m_20184_().toString()));
    }

    @Test
    void baneStaffShotLandsAndItsSurgeHurtsAndCursesTheMob() {
        // Stone floor at y 0 along z 0 to 4; pitch 30 aims the shot down at it, so the zombie at z
        // 4.5 keeps 20 health until the surge pulses.
        for (int z = 0; z < 5; z++) stone(0, 0, z);
        var player = player(0.5, 1, 0.5);
        var mob = mob(0.5, 1, 4.5);
        player.setRot(0, 30);
        var staff = new ItemStack(ModItems.BANE_STAFF.get());
        player.setItemInHand(MAIN, staff);
        staff.use(level, player, MAIN);
        tick(level, 21);
        // The staff is held for 21 ticks before release; the loop then ticks until no projectile
        // is left.
        player.releaseUsingItem();
        while (!all(SurgeProjectileEntity.class).isEmpty()) tick(level, 1);
        assertEquals(20, mob.getHealth());
        tick(level, 16);
        assertEquals(List.of(12f, 1200), List.of(mob.getHealth(), curse(mob)));
    }
}
