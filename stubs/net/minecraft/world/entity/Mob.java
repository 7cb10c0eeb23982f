// Stand-in for the game's Mob: goal and target selectors ticked by aiStep on a server level (in full every other
// tick, between them only the goals that need every tick), navigation, look control, sensing, target and a bite
// by its attack damage.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.level.Level;

/**
 * Only the goal selectors run in aiStep; the game's mob also ticks navigation and look control, so
 * nothing here follows a path or turns its head.
 */
public class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    protected int f_21364_;
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl();
    private final Sensing sensing = new Sensing(this);
    private LivingEntity target;
    private boolean aggressive;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (!level.f_46443_) {
            this.m_8099_();
        }
    }

    protected void m_8099_() {
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (this.m_9236_().f_46443_) {
            return;
        }
        if (this.f_19797_ % 2 != 0 && this.f_19797_ > 1) {
            this.f_21346_.tickRunningGoals(false);
            this.f_21345_.tickRunningGoals(false);
        } else {
            this.f_21346_.tick();
            this.f_21345_.tick();
        }
    }

    public int getXpReward() {
        return this.f_21364_;
    }

    public PathNavigation m_21573_() {
        return this.navigation;
    }

    public LookControl m_21563_() {
        return this.lookControl;
    }

    public Sensing m_21574_() {
        return this.sensing;
    }

    public LivingEntity m_5448_() {
        return this.target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public boolean m_5912_() {
        return this.aggressive;
    }

    public void m_21561_(boolean aggressive) {
        this.aggressive = aggressive;
    }

    /**
     * Attack knockback is ignored; the game's mob pushes the target by it.
     */
    public boolean m_7327_(Entity entity) {
        return entity instanceof LivingEntity living
                && living.hurt(new DamageSource(this), (float) this.getAttributeValue(Attributes.f_22281_));
    }
}
