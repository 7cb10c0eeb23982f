/*
 * Runs the chase each tick while the rat has a live target that m_7500_ and m_5833_ do not
 * exclude. The rat's navigator is steered toward a point ahead of the target, offset forward and
 * sideways by one of seven modes. On top of that come direct velocity pushes for crawl scuttles,
 * surges, lunges and stuck hops. Countdown fields carried between ticks gate crawling, lunges,
 * bites and mode changes; m_8056_ reseeds them and m_8041_ clears the rat's flags and the target.
 * The crawl flag this goal sets feeds back into almost every choice: mode range, repath rate,
 * speeds and push sizes.
 */
package com.sollenor.monsterrat.entity;

import java.util.EnumSet;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Chases the target toward a led position with changing strafe modes, crawl bursts,
 * lunges and nudges when stuck, and bites when in reach.
 */
public final class MonsterRatHuntGoal extends Goal {
    private final MonsterRatEntity rat;
    /**
     * Set only in m_8036_ and cleared in m_8041_. Later ticks use this reference, not the rat's
     * current m_5448_.
     */
    private LivingEntity target;
    private int repathDelay;
    private int attackCooldown;
    private int crawlTicks;
    private int crawlCooldown;
    private int lungeCooldown;
    private int stuckTicks;
    private int modeTicks;
    /**
     * Holds 0 to 6 when picked while standing and 0 to 4 when picked while crawling. modeTicks
     * counts down to the next pick.
     */
    private int mode;
    private int strafeSign = 1;
    /**
     * Starting at Double.MAX_VALUE means the first tick's comparison never counts as stalled.
     */
    private double lastDistanceSq = Double.MAX_VALUE;
    /**
     * Starts at a random angle in [0, 2π). It grows by 0.58 per tick while crawling and 0.38
     * otherwise, and drives the sine offsets of modes 0, 3, 4 and 5.
     */
    private double phase;

    public MonsterRatHuntGoal(MonsterRatEntity rat) {
        this.rat = rat;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity found = this.rat.m_5448_();
        if (found == null || !found.m_6084_()) {
            return false;
        }
        if (found instanceof Player player && (player.m_7500_() || player.m_5833_())) {
            return false;
        }
        this.target = found;
        return true;
    }

    @Override
    public boolean m_8045_() {
        if (this.target == null || !this.target.m_6084_()) {
            return false;
        }
        if (this.target instanceof Player player && (player.m_7500_() || player.m_5833_())) {
            return false;
        }
        // The squared distance is compared with 10000, so the chase ends beyond 100 blocks without
        // taking a square root.
        return this.rat.m_20280_(this.target) < 100.0D * 100.0D;
    }

    @Override
    public void m_8056_() {
        RandomSource random = this.rat.m_217043_();
        this.repathDelay = 0;
        this.attackCooldown = 0;
        this.crawlTicks = 0;
        // Gives 50 to 129 ticks before the first random crawl and 12 to 31 before the first lunge.
        this.crawlCooldown = 50 + random.m_188503_(80);
        this.lungeCooldown = 12 + random.m_188503_(20);
        this.stuckTicks = 0;
        // modeTicks at 0 makes the first tick pick a fresh mode.
        this.modeTicks = 0;
        this.mode = 0;
        this.strafeSign = random.m_188503_(2) == 0 ? -1 : 1;
        this.phase = random.m_188500_() * Math.PI * 2.0D;
        this.lastDistanceSq = Double.MAX_VALUE;
    }

    @Override
    public void m_8041_() {
        this.rat.m_21573_().m_26573_();
        this.rat.m_21561_(false);
        this.rat.setCrawling(false);
        this.rat.setClimbingWall(false);
        this.target = null;
    }

    /**
     * Ticked every game tick, so the cooldowns and steering below count real ticks.
     */
    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        if (this.target == null) {
            return;
        }
        RandomSource random = this.rat.m_217043_();
        double dx = this.target.m_20185_() - this.rat.m_20185_();
        double dz = this.target.m_20189_() - this.rat.m_20189_();
        double length = Math.sqrt(dx * dx + dz * dz);
        // The clamp keeps the divisions below finite when the target is straight above or below.
        if (length < 0.001D) {
            length = 0.001D;
        }
        // Forward (fx, fz) toward the target and sideways (sx, sz) perpendicular to it
        double fx = dx / length;
        double fz = dz / length;
        double sx = -fz;
        double sz = fx;

        double distanceSq = this.rat.m_20280_(this.target);
        double distance = Math.sqrt(distanceSq);
        boolean canSee = this.rat.m_21574_().m_148306_(this.target);
        // The only calm case is a visible target beyond 42 blocks while m_21188_ is null.
        boolean aggressive = distance < 42.0D || this.rat.m_21188_() != null || !canSee;
        this.rat.m_21561_(aggressive);
        this.rat.m_21563_().m_24960_(this.target,
                this.rat.isCrawling() ? 82.0F : 72.0F,
                82.0F);

        // Every countdown stops at 0, so the "<= 0" tests below mean the action is ready.
        if (this.attackCooldown > 0) this.attackCooldown--;
        if (this.lungeCooldown > 0) this.lungeCooldown--;
        if (this.crawlTicks > 0) this.crawlTicks--;
        if (this.crawlCooldown > 0) this.crawlCooldown--;
        if (this.modeTicks > 0) this.modeTicks--;

        if (this.rat.hasLowCeiling()) {
            // While the ceiling is low, at least 70 crawl ticks are kept on every tick, regardless
            // of crawlCooldown.
            this.crawlTicks = Math.max(this.crawlTicks, 70);
        } else if (aggressive && distance > 3.0D && distance < 22.0D
                && this.crawlTicks <= 0 && this.crawlCooldown <= 0
                && (random.m_188503_(38) == 0 || this.stuckTicks > 15)) {
            this.crawlTicks = 75 + random.m_188503_(85);
            this.crawlCooldown = 125 + random.m_188503_(150);
            // Zeroing modeTicks makes the mode pick below run on this same tick, using the
            // crawling choices.
            this.modeTicks = 0;
        }
        // crawlTicks alone decides the flag on each tick.
        this.rat.setCrawling(this.crawlTicks > 0);

        if (this.modeTicks <= 0) {
            // Crawling limits picks to 0 to 4, so modes 5 and 6 come up only while standing. Modes
            // 1 and 2 always flip strafeSign; the others flip it 1 time in 4. Zeroing repathDelay
            // lets the new mode steer on this tick.
            this.mode = random.m_188503_(this.rat.isCrawling() ? 5 : 7);
            this.modeTicks = this.rat.isCrawling() ? 12 + random.m_188503_(20) : 15 + random.m_188503_(28);
            if (this.mode == 1 || this.mode == 2 || random.m_188503_(4) == 0) {
                this.strafeSign = -this.strafeSign;
            }
            this.repathDelay = 0;
        }
        this.phase += this.rat.isCrawling() ? 0.58D : 0.38D;

        if (--this.repathDelay <= 0) {
            // New paths come every 1 to 2 ticks while crawling and every 2 to 4 while standing.
            this.repathDelay = this.rat.isCrawling() ? 1 + random.m_188503_(2) : 2 + random.m_188503_(3);
            // Aim ahead of the target along its current motion
            Vec3 velocity = this.target.m_20184_();
            // A target 10 blocks off moving 0.2 per tick along x gets lead 4, so the aim sits 0.8
            // blocks ahead of it.
            double lead = distance > 13.0D ? 7.0D : distance > 7.0D ? 4.0D : 1.5D;
            double ax = this.target.m_20185_() + velocity.f_82479_ * lead;
            double az = this.target.m_20189_() + velocity.f_82481_ * lead;

            double side = 0.0D;
            double forward = distance > 10.0D ? 1.2D : 0.25D;
            switch (this.mode) {
                case 1 -> side = (this.rat.isCrawling() ? 1.35D : 2.8D) * this.strafeSign;
                case 2 -> side = (this.rat.isCrawling() ? -1.35D : -2.8D) * this.strafeSign;
                case 3 -> side = Math.sin(this.phase) * (this.rat.isCrawling() ? 1.65D : 3.4D);
                case 4 -> {
                    side = Math.sin(this.phase * 0.55D) * (this.rat.isCrawling() ? 0.8D : 1.8D);
                    forward = this.rat.isCrawling() ? 2.0D : 2.7D;
                }
                case 5 -> { side = Math.sin(this.phase * 1.7D) * 0.7D; forward = 0.0D; }
                case 6 -> { side = this.strafeSign * 4.0D; forward = -0.7D; }
                default -> side = Math.sin(this.phase * 0.45D) * (this.rat.isCrawling() ? 0.35D : 0.65D);
            }
            // In mode 1 while standing with strafeSign 1 at distance 8, the goal point is 0.25
            // beyond the aim point along the rat-to-target line and 2.8 to the side.
            double px = ax + fx * forward + sx * side;
            double pz = az + fz * forward + sz * side;
            double speed = this.rat.isCrawling()
                    ? (this.mode == 4 || this.mode == 5 ? 2.15D : 1.88D)
                    : (this.mode == 5 ? 2.08D : this.mode == 6 ? 1.72D : distance > 12.0D ? 1.92D : 1.68D);
            // If the offset point cannot be pathed, the goal heads straight for the aim point 0.08
            // faster. It then falls back to mode 0 for at most 8 more ticks.
            if (!this.rat.m_21573_().m_26519_(px, this.target.m_20186_(), pz, speed)) {
                this.rat.m_21573_().m_26519_(ax, this.target.m_20186_(), az, speed + 0.08D);
                this.mode = 0;
                this.modeTicks = Math.min(this.modeTicks, 8);
            }
        }

        if (this.rat.isCrawling() && this.rat.m_20096_() && distance > 2.4D && distance < 18.0D
                && this.rat.f_19797_ % 7 == 0) {
            Vec3 motion = this.rat.m_20184_();
            // The sign flips every 7-tick window, so a crawling rat zigzags. In modes 1 to 3 the
            // side push grows to 0.07975.
            double scuttle = ((this.rat.f_19797_ / 7) & 1) == 0 ? 0.055D : -0.055D;
            if (this.mode == 1 || this.mode == 2 || this.mode == 3) {
                scuttle *= 1.45D;
            }
            double power = this.mode == 4 || this.mode == 5 ? 0.2D : 0.13D;
            // Horizontal motion is damped to 90% before the forward push of 0.13, or 0.2 in modes
            // 4 and 5. Vertical motion is held at 0.032 or more.
            this.rat.m_20256_(new Vec3(
                    motion.f_82479_ * 0.9D + fx * power + sx * scuttle,
                    Math.max(motion.f_82480_, 0.032D),
                    motion.f_82481_ * 0.9D + fz * power + sz * scuttle));
        }

        // A standing surge in modes 3 and 5 on every 13th tick, between 5 and 20 blocks.
        if (!this.rat.isCrawling() && aggressive && this.rat.m_20096_()
                && distance > 5.0D && distance < 20.0D
                && (this.mode == 5 || this.mode == 3) && this.rat.f_19797_ % 13 == 0) {
            Vec3 motion = this.rat.m_20184_();
            this.rat.m_20256_(new Vec3(
                    motion.f_82479_ * 0.94D + fx * 0.14D + sx * this.strafeSign * 0.035D,
                    motion.f_82480_,
                    motion.f_82481_ * 0.94D + fz * 0.14D + sz * this.strafeSign * 0.035D));
        }

        if (aggressive && this.rat.m_20096_() && distance > 3.0D && distance < 9.5D && this.lungeCooldown <= 0) {
            Vec3 motion = this.rat.m_20184_();
            double forward = this.rat.isCrawling() ? 0.52D : 0.72D;
            double up = this.rat.isCrawling() ? 0.055D : 0.19D;
            // The lunge veers to a random side, with more sideways push while crawling.
            double flank = (random.m_188503_(2) == 0 ? -1.0D : 1.0D)
                    * (this.rat.isCrawling() ? 0.08D : 0.045D);
            this.rat.m_20256_(new Vec3(
                    motion.f_82479_ + fx * forward + sx * flank,
                    Math.max(motion.f_82480_, up),
                    motion.f_82481_ + fz * forward + sz * flank));
            this.lungeCooldown = this.rat.isCrawling() ? 18 + random.m_188503_(24) : 24 + random.m_188503_(34);
        }

        // Each bite needs reach, a finished cooldown and sight through m_148306_, then waits 13
        // ticks while crawling or 17 while standing.
        if (distanceSq <= this.attackReachSq() && this.attackCooldown <= 0 && canSee) {
            this.rat.m_7327_(this.target);
            this.attackCooldown = this.rat.isCrawling() ? 13 : 17;
        }

        // A tick counts as stalled when the squared distance dropped by less than 0.055 while the
        // target is more than 4 blocks off. Progress removes 5 stalled ticks at a time.
        if (distanceSq >= this.lastDistanceSq - 0.055D && distance > 4.0D) {
            this.stuckTicks++;
        } else {
            this.stuckTicks = Math.max(0, this.stuckTicks - 5);
        }
        this.lastDistanceSq = distanceSq;

        // Exactly 12 stalled ticks triggers a new mode, a flipped strafe side and an immediate
        // repath.
        if (this.stuckTicks == 12) {
            this.repathDelay = 0;
            this.mode = random.m_188503_(this.rat.isCrawling() ? 5 : 7);
            this.strafeSign = -this.strafeSign;
        }
        // Past 25 stalled ticks the goal repaths, hops with a side push when m_20096_ holds, and
        // may force a 65 to 124 tick crawl. That crawl applies through setCrawling on the next
        // tick, and resetting the counter needs 26 more stalled ticks before this runs again.
        if (this.stuckTicks > 25) {
            this.repathDelay = 0;
            if (this.rat.m_20096_()) {
                Vec3 motion = this.rat.m_20184_();
                double dodge = this.rat.isCrawling() ? 0.16D : 0.34D;
                this.rat.m_20256_(new Vec3(
                        motion.f_82479_ + sx * this.strafeSign * 0.08D,
                        Math.max(motion.f_82480_, dodge),
                        motion.f_82481_ + sz * this.strafeSign * 0.08D));
            }
            if (!this.rat.isCrawling() && this.crawlCooldown <= 0 && distance < 18.0D) {
                this.crawlTicks = 65 + random.m_188503_(60);
                this.crawlCooldown = 150;
            }
            this.stuckTicks = 0;
        }
    }

    private double attackReachSq() {
        // Values of 1.18 and 0.6 give 1.8744, about 3.51 when squared, so the 5.2 floor wins. The
        // floor yields only when the sum tops about 2.28.
        float reach = this.rat.m_20205_() * 1.08F + this.target.m_20205_();
        return Math.max(5.2D, reach * reach);
    }
}
