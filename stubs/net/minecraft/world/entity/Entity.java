// Stand-in for the game's Entity: position, stored velocity, box and eye height, synched data.
// No physics: the position changes only when a caller sets it.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Ticking only counts ticks, unlike the game's base tick; on-ground is worked out from the block
 * below the feet, where the game keeps a flag set by movement.
 */
public class Entity {
    public int f_19797_;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    public boolean f_19862_;
    public float f_19789_;
    private final EntityType<?> type;
    private final Level level;
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private EntityDimensions dimensions;
    private float eyeHeight;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.m_8097_();
        this.m_6210_();
    }

    public EntityType<?> getType() {
        return this.type;
    }

    public void tick() {
        this.f_19797_++;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 m_20184_() {
        return this.deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        this.m_20256_(new Vec3(x, y, z));
    }

    public double m_20185_() {
        return this.x;
    }

    public double m_20186_() {
        return this.y;
    }

    public double m_20189_() {
        return this.z;
    }

    public Vec3 m_20182_() {
        return new Vec3(this.x, this.y, this.z);
    }

    public BlockPos m_20183_() {
        return BlockPos.containing(this.x, this.y, this.z);
    }

    public double m_20280_(Entity other) {
        double dx = other.x - this.x;
        double dy = other.y - this.y;
        double dz = other.z - this.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public float m_20205_() {
        return this.dimensions.width();
    }

    public EntityDimensions getDimensions() {
        return this.dimensions;
    }

    public float getEyeHeight() {
        return this.eyeHeight;
    }

    /**
     * The probe sits 0.001 below the feet: at y 64.0 it reads block 63, so resting on a block top
     * counts as grounded.
     */
    public boolean m_20096_() {
        return this.level.isSolid(BlockPos.containing(this.x, this.y - 1.0E-3D, this.z));
    }

    public Level m_9236_() {
        return this.level;
    }

    public boolean m_6084_() {
        return !this.removed;
    }

    public void m_146870_() {
        this.removed = true;
        this.level.removeEntity(this);
    }

    public void m_5997_(double x, double y, double z) {
        this.m_20334_(this.deltaMovement.f_82479_ + x, this.deltaMovement.f_82480_ + y, this.deltaMovement.f_82481_ + z);
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        this.level.playSound(this, sound, volume, pitch);
    }

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    public void m_6210_() {
        this.dimensions = this.m_6972_(Pose.STANDING);
        this.eyeHeight = this.m_6431_(Pose.STANDING, this.dimensions);
    }

    public EntityDimensions m_6972_(Pose pose) {
        return this.type.dimensions();
    }

    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        return dimensions.height() * 0.85F;
    }

    protected void m_8097_() {
    }

    public void m_7378_(CompoundTag tag) {
    }

    public void m_7380_(CompoundTag tag) {
    }
}
