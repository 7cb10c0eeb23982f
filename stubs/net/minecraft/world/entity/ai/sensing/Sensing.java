// Stand-in for the game's Sensing: line of sight fails when a solid block stands between the eyes.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/**
 * Samples every quarter block, 9 points over 2 blocks; the game ray-casts block shapes instead.
 */
public class Sensing {
    private final Mob mob;

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    public boolean m_148306_(Entity other) {
        double x = this.mob.m_20185_();
        double y = this.mob.m_20186_() + this.mob.getEyeHeight();
        double z = this.mob.m_20189_();
        double dx = other.m_20185_() - x;
        double dy = other.m_20186_() + other.getEyeHeight() - y;
        double dz = other.m_20189_() - z;
        int steps = Math.max(1, (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 4.0D));
        for (int step = 0; step <= steps; step++) {
            double t = (double) step / steps;
            if (this.mob.m_9236_().isSolid(BlockPos.containing(x + dx * t, y + dy * t, z + dz * t))) {
                return false;
            }
        }
        return true;
    }
}
