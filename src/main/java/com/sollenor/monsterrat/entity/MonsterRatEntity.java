/*
 * Runs a GeckoLib-animated hostile mob whose two synced flags, crawling and climbing, decide its
 * size, eye height, climbing answer from m_6147_ and the animation shown. MonsterRatHuntGoal sets
 * crawling through setCrawling, using hasLowCeiling and its own timers. m_8107_ sets climbing by
 * itself from f_19862_ and whether a target exists. A successful m_7327_ adds knockback, a sound
 * and a triggered attack animation. Only the crawl flag goes through m_7380_ and m_7378_.
 */
package com.sollenor.monsterrat.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Rat monster that bites and knocks back, drops into a crawl under low ceilings,
 * and climbs walls that block it while it has a target.
 */
public class MonsterRatEntity extends Monster implements GeoEntity {
    /**
     * Both flags get false defaults in m_8097_. Only CRAWLING is written to saved data. CLIMBING
     * is rewritten on every tick that passes the server check in m_8107_, so it is not stored.
     */
    private static final EntityDataAccessor<Boolean> CRAWLING =
            SynchedEntityData.m_135353_(MonsterRatEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> CLIMBING =
            SynchedEntityData.m_135353_(MonsterRatEntity.class, EntityDataSerializers.f_135035_);

    /**
     * The five looping animations are picked by movementPredicate. ATTACK plays once, and only
     * when fired on the "attack" controller by triggerAnim.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.bigbadwolf.idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.bigbadwolf.walk");
    private static final RawAnimation RUN = RawAnimation.begin().thenLoop("animation.bigbadwolf.run");
    private static final RawAnimation CRAWL = RawAnimation.begin().thenLoop("animation.bigbadwolf.crawl");
    private static final RawAnimation CLIMB = RawAnimation.begin().thenLoop("animation.bigbadwolf.climb");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("animation.bigbadwolf.attack");

    /**
     * Created once per entity and handed back as is by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Ticks since the last footstep sound. It only advances while the checks before it in m_8107_
     * hold, and goes back to 0 when a sound plays.
     */
    private int footstepTimer;

    public MonsterRatEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_21364_ = 18;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Each m_22268_ call overrides one attribute on the builder from Monster.m_33035_. The
        // numbers are taken as given.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 90.0D)
                .m_22268_(Attributes.f_22284_, 8.0D)
                .m_22268_(Attributes.f_22281_, 10.0D)
                .m_22268_(Attributes.f_22282_, 1.2D)
                .m_22268_(Attributes.f_22279_, 0.34D)
                .m_22268_(Attributes.f_22277_, 48.0D)
                .m_22268_(Attributes.f_22278_, 0.45D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both accessors get their default here, after the super call, before isCrawling or
        // isClimbingWall can read them.
        this.f_19804_.m_135372_(CRAWLING, false);
        this.f_19804_.m_135372_(CLIMBING, false);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win flag conflicts. FloatGoal at 0 and the hunt goal at 1 come ahead of
        // strolling and looking at 6 to 8. The hunt goal claims MOVE, LOOK and JUMP, so those
        // later goals wait while it runs.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MonsterRatHuntGoal(this));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.75D));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 24.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        // Retaliation at priority 1 comes before the player search at 2. The predicate drops
        // players for which m_7500_ or m_5833_ is true, the same test the hunt goal repeats in
        // m_8036_ and m_8045_.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2,
                new NearestAttackableTargetGoal<>(this, Player.class, 5, true, false,
                        entity -> entity instanceof Player player
                                && (!player.m_7500_() && !player.m_5833_())));
    }

    public boolean isCrawling() {
        return this.f_19804_.m_135370_(CRAWLING);
    }

    public void setCrawling(boolean crawling) {
        // The hunt goal calls this every tick, so the guard keeps repeated values cheap. Only a
        // real change calls m_6210_ and the navigator's m_26573_.
        if (crawling != this.isCrawling()) {
            this.f_19804_.m_135381_(CRAWLING, crawling);
            this.m_6210_();
            this.m_21573_().m_26573_();
        }
    }

    public boolean isClimbingWall() {
        return this.f_19804_.m_135370_(CLIMBING);
    }

    public void setClimbingWall(boolean climbing) {
        // No guard: m_8107_ writes this on every pass, and m_6147_ returns the same flag.
        this.f_19804_.m_135381_(CLIMBING, climbing);
    }

    @Override
    public boolean m_6147_() {
        return this.isClimbingWall();
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // The pose argument is ignored. Only the crawl flag picks between the 1.12 by 1.08 box and
        // the 1.18 by 3.35 box.
        return this.isCrawling()
                ? EntityDimensions.m_20395_(1.12F, 1.08F)
                : EntityDimensions.m_20395_(1.18F, 3.35F);
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        // Each eye height fits inside its own box: 0.72 of the 1.08-high crawl box and 2.82 of the
        // 3.35-high standing box.
        return this.isCrawling() ? 0.72F : 2.82F;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // The climbing decision is made only when f_46443_ is false. Other sides see the result
        // through the synced flag.
        if (!this.m_9236_().f_46443_) {
            // Climb while pushing against a wall during a chase
            boolean climbing = this.f_19862_ && this.m_5448_() != null;
            // Written on every such pass, so climbing ends on the first pass without f_19862_ or
            // without a target.
            this.setClimbingWall(climbing);
            if (climbing) {
                Vec3 motion = this.m_20184_();
                // Vertical motion is raised to at least 0.38 but never lowered, so a faster upward
                // move is kept, and horizontal motion is untouched. f_19789_ is zeroed on each
                // climbing pass.
                this.m_20334_(motion.f_82479_, Math.max(motion.f_82480_, 0.38D), motion.f_82481_);
                this.f_19789_ = 0.0F;
            }
        }
        // Footsteps run only when f_46443_ is true, m_6084_ holds and m_165925_ of the motion is
        // above 0.015. The interval is 8 passes while crawling, 5 when m_5912_ is true, and 9
        // otherwise. A walking rat with m_5912_ false steps on every 9th qualifying pass, at a
        // fixed pitch of 0.58 rather than the random 0.72 to 0.84.
        if (this.m_9236_().f_46443_ && this.m_6084_()
                && this.m_20184_().m_165925_() > 0.015D
                && ++this.footstepTimer >= (this.isCrawling() ? 8 : this.m_5912_() ? 5 : 9)) {
            this.footstepTimer = 0;
            this.m_9236_().m_7785_(this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    this.isCrawling() ? SoundEvents.f_12435_ : SoundEvents.f_11963_, this.m_5720_(), 0.55F,
                    this.m_5912_() ? 0.72F + this.m_217043_().m_188501_() * 0.12F : 0.58F, false);
        }
    }

    public boolean hasLowCeiling() {
        BlockPos origin = this.m_20183_();
        // Solid blocks two or three above the rat's own block return true at once, even with no
        // target.
        if (this.mr$solidAt(origin.m_6630_(2)) || this.mr$solidAt(origin.m_6630_(3))) {
            return true;
        }
        LivingEntity target = this.m_5448_();
        if (target == null) {
            return false;
        }
        double dx = target.m_20185_() - this.m_20185_();
        double dz = target.m_20189_() - this.m_20189_();
        double distance = Math.sqrt(dx * dx + dz * dz);
        // A target within 0.1 blocks horizontally counts as no ceiling. This also keeps the
        // division below away from zero.
        if (distance <= 0.1D) {
            return false;
        }
        // These give the unit horizontal direction. A target 3 blocks east and 4 south gives
        // distance 5 and direction (0.6, 0.8).
        double xDir = dx / distance;
        double zDir = dz / distance;
        // Look up to three blocks toward the target for a two-high gap under a ceiling
        for (int step = 1; step <= 3; step++) {
            // Each probe stays at the rat's own height. From x 10.5, z 10.5, step 1 along (0.6,
            // 0.8) lands at floor(11.1), floor(11.3), which is block 11, 11.
            BlockPos ahead = new BlockPos(
                    Mth.m_14107_(this.m_20185_() + xDir * step),
                    Mth.m_14107_(this.m_20186_()),
                    Mth.m_14107_(this.m_20189_() + zDir * step));
            // A probe matches only when its two lowest blocks are open and one of the two above is
            // solid. The 1.08-high crawl box fits such a gap; the 3.35-high standing box does not.
            if (!this.mr$solidAt(ahead) && !this.mr$solidAt(ahead.m_6630_(1))
                    && (this.mr$solidAt(ahead.m_6630_(2)) || this.mr$solidAt(ahead.m_6630_(3)))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_7327_(Entity entity) {
        // The extras below run only when the inherited attack reports a hit.
        boolean hit = super.m_7327_(entity);
        if (hit && entity instanceof LivingEntity living) {
            // The push follows the line from the rat to the victim. It is passed through m_82541_
            // and scaled to 0.45, and its vertical part is replaced by a fixed 0.14.
            Vec3 knock = living.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(0.45D);
            living.m_5997_(knock.f_82479_, 0.14D, knock.f_82481_);
            this.m_5496_(SoundEvents.f_12357_, 0.9F, 0.72F + this.m_217043_().m_188501_() * 0.15F);
            // The controller name and the animation name must match those given in
            // registerControllers.
            this.triggerAnim("attack", "attack");
        }
        // The negated comparison is also true for a NaN health. Such a hit ends with m_146870_
        // called on the rat itself, after the knockback, sound and animation.
        if (hit && entity instanceof Player player && !(player.m_21223_() > 0.0F)) {
            this.m_146870_();
        }
        return hit;
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Loading goes through setCrawling, so a saved true also calls m_6210_ and m_26573_.
        this.setCrawling(tag.m_128471_("Crawling"));
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The key must match the one read in m_7378_.
        tag.m_128379_("Crawling", this.isCrawling());
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_215762_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12360_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12359_;
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    @Override
    protected float m_6121_() {
        return 0.85F;
    }

    private PlayState movementPredicate(AnimationState<MonsterRatEntity> state) {
        // Order sets priority: climbing beats crawling, crawling beats moving, and moving beats
        // idle. A crawling rat on a wall therefore shows CLIMB, and a crawling rat with m_5912_
        // true plays CRAWL at 1.35 speed rather than RUN.
        if (this.isClimbingWall()) {
            state.setControllerSpeed(1.25F);
            return state.setAndContinue(CLIMB);
        }
        if (this.isCrawling()) {
            state.setControllerSpeed(this.m_5912_() ? 1.35F : 0.9F);
            return state.setAndContinue(CRAWL);
        }
        if (state.isMoving()) {
            if (this.m_5912_()) {
                state.setControllerSpeed(1.25F);
                return state.setAndContinue(RUN);
            }
            state.setControllerSpeed(0.85F);
            return state.setAndContinue(WALK);
        }
        state.setControllerSpeed(1.0F);
        return state.setAndContinue(IDLE);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The movement controller blends over 3 ticks between choices. The attack controller's
        // predicate always returns STOP, so it plays ATTACK only when triggered.
        controllers.add(new AnimationController<>(this, "movement", 3, this::movementPredicate));
        controllers.add(new AnimationController<>(this, "attack", 0, state -> PlayState.STOP)
                .triggerableAnim("attack", ATTACK));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    private boolean mr$solidAt(BlockPos pos) {
        // Both the overhead checks and the look-ahead probes in hasLowCeiling depend on this
        // single shape test.
        return !this.m_9236_().m_8055_(pos).m_60812_(this.m_9236_(), pos).m_83281_();
    }
}
