// Stand-in for the game's LivingEntity: attributes by type, health, the last attacker and the hurt and death sounds.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * Random is seeded with 0, unlike the game's unseeded source, and hurt skips armor and the game's
 * hurt cooldown, so each hit lands in full.
 */
public class LivingEntity extends Entity {
    /** What EntityAttributeCreationEvent put for each type. */
    public static final Map<EntityType<?>, AttributeSupplier> DEFAULT_ATTRIBUTES = new HashMap<>();
    private final AttributeSupplier attributes;
    private final RandomSource random = new RandomSource(0L);
    private float health;
    private LivingEntity lastHurtByMob;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = Objects.requireNonNull(DEFAULT_ATTRIBUTES.get(type), () -> "no attributes for " + type.id());
        this.health = (float) this.getAttributeValue(Attributes.f_22276_);
    }

    public double getAttributeValue(Attribute attribute) {
        return this.attributes.getValue(attribute);
    }

    @Override
    public void tick() {
        super.tick();
        this.m_8107_();
    }

    public void m_8107_() {
    }

    /** Lowers health, remembers a living attacker and plays the hurt sound, or the death sound at 0. */
    public boolean hurt(DamageSource source, float amount) {
        if (!this.m_6084_()) {
            return false;
        }
        this.health = Math.max(0.0F, this.health - amount);
        if (source.attacker() instanceof LivingEntity attacker) {
            this.lastHurtByMob = attacker;
        }
        this.m_5496_(this.health > 0.0F ? this.m_7975_(source) : this.m_5592_(), this.m_6121_(), 1.0F);
        return true;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && this.health > 0.0F;
    }

    public float m_21223_() {
        return this.health;
    }

    public LivingEntity m_21188_() {
        return this.lastHurtByMob;
    }

    public RandomSource m_217043_() {
        return this.random;
    }

    protected SoundEvent m_7515_() {
        return null;
    }

    /**
     * Null here, where the game gives its generic hurt sound; the death sound below likewise.
     */
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    protected SoundEvent m_5592_() {
        return null;
    }

    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    protected float m_6121_() {
        return 1.0F;
    }

    public boolean m_6147_() {
        return false;
    }
}
