// Stand-in for the game's NearestAttackableTargetGoal: targets the nearest entity of its class in the level
// within follow range that passes the predicate, and is seen when asked; keeps it while it still passes.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Interval and reach flag are ignored, so each start check searches; the game searches on a
 * one-in-interval chance, within 4 blocks up or down, and can drop a target left unseen.
 */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private final boolean mustSee;
    private final Predicate<LivingEntity> predicate;
    private LivingEntity found;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee,
            boolean mustReach, Predicate<LivingEntity> predicate) {
        this.mob = mob;
        this.targetType = targetType;
        this.mustSee = mustSee;
        this.predicate = predicate;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        this.found = this.mob.m_9236_().entities().stream()
                .filter(entity -> entity != this.mob && this.targetType.isInstance(entity))
                .map(this.targetType::cast)
                .filter(entity -> this.suits(entity) && (!this.mustSee || this.mob.m_21574_().m_148306_(entity)))
                .min(Comparator.comparingDouble(this.mob::m_20280_))
                .orElse(null);
        return this.found != null;
    }

    @Override
    public boolean m_8045_() {
        return this.mob.m_5448_() != null && this.suits(this.mob.m_5448_());
    }

    @Override
    public void m_8056_() {
        this.mob.setTarget(this.found);
    }

    @Override
    public void m_8041_() {
        this.mob.setTarget(null);
    }

    private boolean suits(LivingEntity entity) {
        double range = this.mob.getAttributeValue(Attributes.f_22277_);
        return entity.m_6084_() && this.mob.m_20280_(entity) <= range * range && this.predicate.test(entity);
    }
}
