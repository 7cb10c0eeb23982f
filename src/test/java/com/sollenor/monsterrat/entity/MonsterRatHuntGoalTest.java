/*
 * Checks the hunt goal by ticking a creature against players in filled test levels: when a chase
 * starts and ends, when a low ceiling or gap makes the creature crawl, when a bite lands, and
 * where it paths when the target's layer is filled around it. The navigation destination, read
 * after a tick, shows whether the goal has set the creature moving.
 */
package com.sollenor.monsterrat.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sollenor.monsterrat.TestWorld;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class MonsterRatHuntGoalTest {
    @Test
    void theHuntStartsOnlyOnALivingSurvivalTarget() {
        Level level = TestWorld.level(false);
        MonsterRatEntity rat = TestWorld.rat(level, 0.5D, 0.5D);
        Player player = TestWorld.player(level, 10.5D, 0.5D);
        // A creative target gives no destination after a tick. Switching the same player back to
        // survival starts the path on the next tick.
        player.creative = true;
        rat.setTarget(player);
        rat.tick();
        assertNull(rat.m_21573_().getDestination());
        player.creative = false;
        rat.tick();
        assertNotNull(rat.m_21573_().getDestination());

        Level other = TestWorld.level(false);
        MonsterRatEntity hunter = TestWorld.rat(other, 0.5D, 0.5D);
        Player dead = TestWorld.player(other, 10.5D, 0.5D);
        // 20 damage from no source takes the player from 20 to 0, and a target already dead never
        // starts the hunt.
        dead.hurt(new DamageSource(null), 20.0F);
        hunter.setTarget(dead);
        hunter.tick();
        assertNull(hunter.m_21573_().getDestination());
    }

    @Test
    void aLowCeilingOverheadOrAGapAheadMakesItCrawlButOpenGroundAndAWallDoNot() {
        Level level = TestWorld.level(false);
        MonsterRatEntity rat = TestWorld.rat(level, 0.5D, 0.5D);
        TestWorld.player(level, 30.5D, 0.5D);
        rat.tick();
        assertFalse(rat.isCrawling());
        // Blocks at x 2 from y 1 to 3 form a wall three high ahead of the creature, and that does
        // not count as a low ceiling.
        level.fill(2, 1, 0, 2, 3, 0, true);
        assertFalse(rat.hasLowCeiling());
        // Clearing y 1 and 2 leaves the block at y 3 over a gap two high, which counts as a low
        // ceiling, so the next tick ends in crawling.
        level.fill(2, 1, 0, 2, 2, 0, false);
        assertTrue(rat.hasLowCeiling());
        rat.tick();
        assertTrue(rat.isCrawling());
        level.fill(2, 3, 0, 2, 3, 0, false);
        // With only a block at y 4 straight overhead it still counts: a standing height of 3.35
        // from y 1 reaches 4.35, into that block.
        level.fill(0, 4, 0, 0, 4, 0, true);
        assertTrue(rat.hasLowCeiling());
    }

    @Test
    void itBitesInReachWithSightOnceItsCooldownIsOverButNotThroughAWall() {
        Level level = TestWorld.level(false);
        MonsterRatEntity rat = TestWorld.rat(level, 0.5D, 0.5D);
        Player player = TestWorld.player(level, 2.5D, 0.5D);
        // The player starts 2 blocks away. The first tick bites, taking 20 to 10, and the next 16
        // ticks do nothing. The 18th tick bites again and takes the player to 0, so bites are 17
        // ticks apart.
        rat.tick();
        assertEquals(10.0F, player.m_21223_());
        for (int tick = 0; tick < 16; tick++) {
            rat.tick();
        }
        assertEquals(10.0F, player.m_21223_());
        rat.tick();
        assertEquals(0.0F, player.m_21223_());

        Level walled = TestWorld.level(false);
        // A wall at x 1 from y 1 to 4, across z -1 to 1, stands between the two. The player is in
        // reach but out of sight and keeps all 20.
        walled.fill(1, 1, -1, 1, 4, 1, true);
        MonsterRatEntity blocked = TestWorld.rat(walled, 0.5D, 0.5D);
        Player behind = TestWorld.player(walled, 2.5D, 0.5D);
        blocked.setTarget(behind);
        blocked.tick();
        assertEquals(20.0F, behind.m_21223_());
    }

    @Test
    void aBlockedDestinationFallsBackToTheLedPoint() {
        Level level = TestWorld.level(false);
        // The whole layer at y 1 is filled except the player's own cell at x 20. Even so, the
        // destination's x and z must still be the player's 20.5 and 0.5.
        level.fill(-20, 1, -10, 40, 1, 10, true);
        level.fill(20, 1, 0, 20, 1, 0, false);
        MonsterRatEntity rat = TestWorld.rat(level, 0.5D, 0.5D);
        TestWorld.player(level, 20.5D, 0.5D);
        rat.tick();
        Vec3 destination = rat.m_21573_().getDestination();
        assertEquals(20.5D, destination.f_82479_);
        assertEquals(0.5D, destination.f_82481_);
    }

    @Test
    void theChaseEndsPastAHundredBlocksOrWhenTheTargetTurnsCreativeAndThenCrawlAndClimbAreCleared() {
        MonsterRatEntity rat = crawlingAfter(30.5D);
        Player player = (Player) rat.m_5448_();
        // At 60 blocks the chase goes on for two ticks, so the creature keeps crawling under its
        // block.
        player.setPos(60.5D, 1.0D, 0.5D);
        rat.tick();
        rat.tick();
        assertTrue(rat.isCrawling());
        // At 101 blocks, past 100, one tick ends the chase. Crawling and climbing are cleared even
        // with the ceiling still overhead, and the destination is dropped.
        player.setPos(101.5D, 1.0D, 0.5D);
        rat.setClimbingWall(true);
        rat.tick();
        assertFalse(rat.isCrawling());
        assertFalse(rat.isClimbingWall());
        assertNull(rat.m_21573_().getDestination());

        MonsterRatEntity other = crawlingAfter(10.5D);
        ((Player) other.m_5448_()).creative = true;
        other.tick();
        assertFalse(other.isCrawling());
    }

    /** A creature under a low ceiling, hunting a player the given distance along x. */
    private static MonsterRatEntity crawlingAfter(double playerX) {
        Level level = TestWorld.level(false);
        // A single block at y 4 over the creature's cell is enough for the first tick of the chase
        // to end in crawling.
        level.fill(0, 4, 0, 0, 4, 0, true);
        MonsterRatEntity rat = TestWorld.rat(level, 0.5D, 0.5D);
        TestWorld.player(level, playerX, 0.5D);
        rat.tick();
        assertTrue(rat.isCrawling());
        return rat;
    }
}
