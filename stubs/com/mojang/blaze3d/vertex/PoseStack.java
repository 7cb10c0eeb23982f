// Stand-in for the game's PoseStack: a stack of pose and normal matrices, on JOML.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        this.poses.add(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public void m_85836_() {
        Pose last = this.poses.getLast();
        this.poses.addLast(new Pose(new Matrix4f(last.m_252922_()), new Matrix3f(last.m_252943_())));
    }

    public void m_85849_() {
        this.poses.removeLast();
    }

    public void m_85837_(double x, double y, double z) {
        this.poses.getLast().m_252922_().translate((float) x, (float) y, (float) z);
    }

    /** Normals are left as they are, which holds for the uniform scales the mod uses. */
    public void m_85841_(float x, float y, float z) {
        this.poses.getLast().m_252922_().scale(x, y, z);
    }

    public void m_252781_(Quaternionf rotation) {
        this.poses.getLast().m_252922_().rotate(rotation);
        this.poses.getLast().m_252943_().rotate(rotation);
    }

    public Pose m_85850_() {
        return this.poses.getLast();
    }

    public record Pose(Matrix4f m_252922_, Matrix3f m_252943_) {
    }
}
