// Stand-in for the game's PathNavigation: keeps the destination and speed; no path to a solid block. Nothing walks.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 destination;
    private double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.destination = null;
        if (this.mob.m_9236_().isSolid(BlockPos.containing(x, y, z))) {
            return false;
        }
        this.destination = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }

    public void m_26573_() {
        this.destination = null;
    }

    public Vec3 getDestination() {
        return this.destination;
    }

    public double getSpeed() {
        return this.speed;
    }
}
