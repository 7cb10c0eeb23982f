/*
 * Exercises the creature one tick or call at a time in test levels: crawling and its saved flag,
 * which player it targets, wall climbing, footstep sounds on the client, the bite, the choice of
 * movement animation, and its hurt sounds. Each test or helper call builds its own level, so
 * entities and recorded sounds never carry over from one case to the next.
 */
package com.sollenor.monsterrat.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;

import com.sollenor.monsterrat.TestWorld;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;

class MonsterRatEntityTest {
    /**
     * The box expected while crawling is 1.12 wide and 1.08 high, against 1.18 by 3.35 when
     * standing.
     */
    private static final EntityDimensions CRAWLING = EntityDimensions.m_20395_(1.12F, 1.08F);

    @Test
    void crawlingSwitchesTheBoxStopsThePathOnlyOnAChangeAndIsSaved() {
        Level level = TestWorld.level(false);
        MonsterRatEntity rat = TestWorld.rat(level, 0.5D, 0.5D);
        // m_26519_ gives the navigation a destination at (5, 1, 5), so the test can see whether
        // setCrawling clears it.
        rat.m_21573_().m_26519_(5.0D, 1.0D, 5.0D, 1.0D);
        // Going from standing to crawling swaps the box, sets the eye height to 0.72 and clears
        // the destination.
        rat.setCrawling(true);
        assertEquals(CRAWLING, rat.getDimensions());
        assertEquals(0.72F, rat.getEyeHeight());
        assertNull(rat.m_21573_().getDestination());
        rat.m_21573_().m_26519_(5.0D, 1.0D, 5.0D, 1.0D);
        // Crawling is already true, so this call is no change and the new destination must survive
        // it.
        rat.setCrawling(true);
        assertNotNull(rat.m_21573_().getDestination());

        CompoundTag tag = new CompoundTag();
        // The tag is written while crawling, and then the creature stands up again: 1.18 by 3.35,
        // with eyes at 2.82.
        rat.m_7380_(tag);
        rat.setCrawling(false);
        assertEquals(EntityDimensions.m_20395_(1.18F, 3.35F), rat.getDimensions());
        assertEquals(2.82F, rat.getEyeHeight());
        MonsterRatEntity loaded = TestWorld.rat(level, 0.5D, 0.5D);
        // A second creature reading the tag comes back crawling with the crawl box, so reading the
        // flag also applies the size.
        loaded.m_7378_(tag);
        assertTrue(loaded.isCrawling());
        assertEquals(CRAWLING, loaded.getDimensions());
    }

    @Test
    void targetsTheNearestSurvivalPlayerNeverACreativeOrSpectatorOne() {
        Level level = TestWorld.level(false);
        MonsterRatEntity rat = TestWorld.rat(level, 0.5D, 0.5D);
        // There are four players: a creative one at 4 blocks, a spectator at 5, and survival ones
        // at 20 and 10. One tick must pick the one at 10, which is the nearest once the first two
        // are skipped, so going by distance alone would pick wrongly.
        TestWorld.player(level, 4.5D, 0.5D).creative = true;
        TestWorld.player(level, 5.5D, 0.5D).spectator = true;
        TestWorld.player(level, 20.5D, 0.5D);
        Player nearest = TestWorld.player(level, 10.5D, 0.5D);
        rat.tick();
        assertSame(nearest, rat.m_5448_());
    }

    @Test
    void whoeverHurtItBecomesTheTarget() {
        Level level = TestWorld.level(false);
        MonsterRatEntity rat = TestWorld.rat(level, 0.5D, 0.5D);
        MonsterRatEntity attacker = TestWorld.rat(level, 3.5D, 0.5D);
        // A hit from another creature 3 blocks off, with no player in the level, makes that
        // attacker the target after one tick.
        rat.hurt(new DamageSource(attacker), 1.0F);
        rat.tick();
        assertSame(attacker, rat.m_5448_());
    }

    @Test
    void climbsAWallOnlyWhilePushingIntoItWithATarget() {
        // This is a bare Level with no floor, so only the values set by hand below hold: f_19862_
        // true, f_19789_ at 3, and a motion of -0.2 on y.
        Level level = new Level(false);
        MonsterRatEntity rat = TestWorld.rat(level, 0.5D, 0.5D);
        rat.f_19862_ = true;
        rat.f_19789_ = 3.0F;
        rat.m_20334_(0.1D, -0.2D, 0.0D);
        rat.tick();
        // With no target yet, the creature does not climb.
        assertFalse(rat.isClimbingWall());
        // Once a player 30 blocks off is present, the next tick climbs: the y motion becomes 0.38
        // and f_19789_ goes back to 0.
        TestWorld.player(level, 30.5D, 0.5D);
        rat.tick();
        assertTrue(rat.m_6147_());
        assertEquals(0.38D, rat.m_20184_().f_82480_);
        assertEquals(0.0F, rat.f_19789_);
        // An upward motion already above 0.38, here 0.5, is kept as it is, not lowered to 0.38.
        rat.m_20334_(0.0D, 0.5D, 0.0D);
        rat.tick();
        assertEquals(0.5D, rat.m_20184_().f_82480_);
        // Once f_19862_ is false, the next tick clears the climbing flag.
        rat.f_19862_ = false;
        rat.tick();
        assertFalse(rat.isClimbingWall());
    }

    @Test
    void footstepsOnTheClientComeEveryNineTicksFiveWhenAggressiveAndEightCrawling() {
        // Over 72 ticks at speed 0.2, the counts are: 72 / 9 = 8 steps normally, 72 / 5 = 14.4
        // rounded down to 14 when aggressive, and 72 / 8 = 9 crawling, with a different sound.
        // Standing still gives none.
        assertEquals(Collections.nCopies(8, SoundEvents.f_11963_), footsteps(0.2D, false, false));
        assertEquals(Collections.nCopies(14, SoundEvents.f_11963_), footsteps(0.2D, true, false));
        assertEquals(Collections.nCopies(9, SoundEvents.f_12435_), footsteps(0.2D, false, true));
        assertEquals(List.of(), footsteps(0.0D, false, false));
    }

    private static List<SoundEvent> footsteps(double speed, boolean aggressive, boolean crawling) {
        // The level has clientSide true, and the sounds it records are returned in the order they
        // were played.
        Level level = TestWorld.level(true);
        MonsterRatEntity rat = TestWorld.rat(level, 0.5D, 0.5D);
        rat.m_21561_(aggressive);
        rat.setCrawling(crawling);
        rat.m_20334_(speed, 0.0D, 0.0D);
        for (int tick = 0; tick < 72; tick++) {
            rat.tick();
        }
        return level.sounds().stream().map(Level.PlayedSound::sound).toList();
    }

    @Test
    void aBiteKnocksBackPlaysItsSoundAndAnimationAndAKillTakesTheCreatureAway() {
        Level level = TestWorld.level(false);
        MonsterRatEntity rat = TestWorld.rat(level, 0.5D, 0.5D);
        Player player = TestWorld.player(level, 2.5D, 0.5D);
        // The player starts at 20, so a bite taking 10 leaves 10. The player stands at greater x,
        // and the push is 0.45 along x and 0.14 up. The sound f_12357_ plays from the creature at
        // volume 0.9.
        assertTrue(rat.m_7327_(player));
        assertEquals(10.0F, player.m_21223_());
        assertEquals(0.45D, player.m_20184_().f_82479_, 1.0E-9D);
        assertEquals(0.14D, player.m_20184_().f_82480_, 1.0E-9D);
        assertTrue(level.sounds().stream().anyMatch(sound -> sound.entity() == rat
                && sound.sound() == SoundEvents.f_12357_ && sound.volume() == 0.9F));
        AnimatableManager manager = rat.getAnimatableInstanceCache().getManager();
        // process(false) runs the controllers once, so the attack controller takes up the
        // animation the bite asked for.
        manager.process(false);
        assertEquals("animation.bigbadwolf.attack", manager.getController("attack").getCurrentAnimation().toString());
        assertTrue(level.entities().contains(rat));

        // The second bite takes the player from 10 to 0, and after that kill the creature is no
        // longer alive and the level no longer holds it.
        rat.m_7327_(player);
        assertFalse(rat.m_6084_());
        assertFalse(level.entities().contains(rat));
    }

    @Test
    void theMovementAnimationPrefersClimbThenCrawlThenRunOrWalkAndIdlesWhenStill() {
        MonsterRatEntity rat = TestWorld.rat(TestWorld.level(true), 0.5D, 0.5D);
        AnimatableManager manager = rat.getAnimatableInstanceCache().getManager();
        // The checks follow priority. Still, the creature idles at speed 1.0. Moving, it walks at
        // 0.85, or runs at 1.25 once aggressive. Crawling overrides both, at 1.35 when aggressive
        // and 0.9 when not, even while still. Climbing overrides everything, at 1.25.
        assertAnimation(manager, false, "idle", 1.0F);
        assertAnimation(manager, true, "walk", 0.85F);
        rat.m_21561_(true);
        assertAnimation(manager, true, "run", 1.25F);
        rat.setCrawling(true);
        assertAnimation(manager, true, "crawl", 1.35F);
        rat.m_21561_(false);
        assertAnimation(manager, false, "crawl", 0.9F);
        rat.setClimbingWall(true);
        assertAnimation(manager, false, "climb", 1.25F);
        // Nothing was bitten here, so the attack controller has no animation.
        assertNull(manager.getController("attack").getCurrentAnimation());
    }

    private static void assertAnimation(AnimatableManager manager, boolean moving, String name, float speed) {
        // Each call runs one process step with the given moving flag, then reads the movement
        // controller's animation name and speed.
        manager.process(moving);
        AnimationController<?> movement = manager.getController("movement");
        assertEquals("animation.bigbadwolf." + name, movement.getCurrentAnimation().toString());
        assertEquals(speed, movement.getSpeed());
    }

    @Test
    void soundsMobTypeAndVolume() {
        Level level = TestWorld.level(false);
        MonsterRatEntity rat = TestWorld.rat(level, 0.5D, 0.5D);
        // Damage of 10 and then 80 adds up to the full 90. The first hit plays f_12360_ and the
        // second, which reaches 0, plays f_12359_, both at volume 0.85 with 1.0 as the last field.
        assertEquals(SoundEvents.f_215762_, rat.m_7515_());
        assertEquals(MobType.f_21640_, rat.m_6336_());
        rat.hurt(new DamageSource(null), 10.0F);
        rat.hurt(new DamageSource(null), 80.0F);
        assertEquals(List.of(new Level.PlayedSound(rat, SoundEvents.f_12360_, 0.85F, 1.0F),
                new Level.PlayedSound(rat, SoundEvents.f_12359_, 0.85F, 1.0F)), level.sounds());
    }
}
