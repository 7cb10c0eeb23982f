// Stand-in for the game's Pose.
package net.minecraft.world.entity;

public enum Pose {
    STANDING
}
