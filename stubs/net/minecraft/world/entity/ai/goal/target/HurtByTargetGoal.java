// Stand-in for the game's HurtByTargetGoal: targets whoever last hurt the mob.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Keeps the target while alive at any distance; the game's drops it past follow range.
 */
public class HurtByTargetGoal extends Goal {
    private final Mob mob;

    public HurtByTargetGoal(Mob mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = this.mob.m_21188_();
        return attacker != null && attacker.m_6084_() && attacker != this.mob.m_5448_();
    }

    @Override
    public boolean m_8045_() {
        return this.mob.m_5448_() != null && this.mob.m_5448_().m_6084_();
    }

    @Override
    public void m_8056_() {
        this.mob.setTarget(this.mob.m_21188_());
    }

    @Override
    public void m_8041_() {
        this.mob.setTarget(null);
    }
}
