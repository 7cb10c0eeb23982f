/*
 * Draws the monster rat from the baked wolf meshes, choosing the crawling or standing mesh, and
 * animates it on the CPU. render turns tick time and movement into three waves: stride, paw and
 * sway. emit then bends the head, legs and torso of each vertex about fixed pivots in mesh
 * coordinates. Only after that does emit apply the pose matrices and write the vertex. Triangles
 * from the mesh are sent as four vertices each.
 */
package com.sollenor.monsterrat.client;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.sollenor.monsterrat.entity.MonsterRatEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public final class MonsterRatRenderer extends EntityRenderer<MonsterRatEntity> {

    private static final ResourceLocation BODY =
            new ResourceLocation("bigbadwolf", "textures/entity/wolf_body.png");

    public MonsterRatRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(MonsterRatEntity entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        poseStack.m_85837_(0.0D, 0.169D, 0.0D);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-entityYaw));

        Vec3 velocity = entity.m_20184_();
        // Squared speed over the two components f_82479_ and f_82481_; a null velocity counts as
        // standing still.
        double horizontalSpeedSq = velocity == null
                ? 0.0D
                : velocity.f_82479_ * velocity.f_82479_ + velocity.f_82481_ * velocity.f_82481_;
        // The thresholds are squared, so crawling counts as moving above a speed of about 0.039
        // and standing above 0.05.
        boolean moving = horizontalSpeedSq > (entity.isCrawling() ? 0.0015D : 0.0025D);

        boolean aggressive = entity.m_5912_();
        // Adding the partial tick makes the waves advance smoothly between ticks.
        float time = entity.f_19797_ + partialTick;
        // The wave rate in radians per tick, for example crawling at time 10 gives stride =
        // sin(15.8).
        float speed = entity.isCrawling() ? 1.58F : (aggressive ? 0.92F : 0.62F);
        // When not moving, stride and paw are zero, so every moving-only bend below collapses to
        // nothing. paw runs at twice the rate, so its absolute value bobs twice per stride cycle.
        float stride = moving ? (float) Math.sin(time * speed) : 0.0F;
        float paw = moving ? (float) Math.sin(time * speed * 2.0F) : 0.0F;
        // The weights 0.55 and 0.45 sum to 1, so sway stays within -1 to 1 while the two rates
        // keep it from repeating quickly.
        float sway = (float) (Math.sin(time * 0.23D) * 0.55D + Math.sin(time * 0.71D) * 0.45D);
        if (entity.isCrawling()) {
            if (moving) {
                poseStack.m_85837_(stride * 0.008D, Math.abs(paw) * 0.018D, 0.0D);
            } else {
                poseStack.m_85837_(0.0D, Math.sin(time * 0.12D) * 0.006D, 0.0D);
            }
        } else if (moving) {
            poseStack.m_85837_(stride * 0.007D, Math.abs(paw) * (aggressive ? 0.018D : 0.010D), 0.0D);
        }
        poseStack.m_85841_(1.35f, 1.35f, 1.35f);

        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix4f = pose.m_252922_();
        Matrix3f matrix3f = pose.m_252943_();

        // Both meshes share one layout, so the same loop draws either pose.
        List<BigBadWolfMesh.Section> sections =
                entity.isCrawling() ? BigBadWolfCrawlMesh.get() : BigBadWolfMesh.get();
        for (BigBadWolfMesh.Section section : sections) {
            // Head sections are found by the substring wolf_head in the texture path, and only
            // they get the head rotation in emit.
            boolean head = section.texture().toString().contains("wolf_head");
            VertexConsumer consumer = buffer.m_6299_(RenderType.m_110458_(section.texture()));
            float[] v = section.vertices();
            // 24 floats hold one triangle of three 8-float vertices. The i + 23 bound drops a
            // trailing partial triangle: 50 floats draw two triangles and ignore the last 2.
            for (int i = 0; i + 23 < v.length; i += 24) {
                // each triangle is drawn as a quad with its last vertex repeated
                emit(consumer, matrix4f, matrix3f, v, i, packedLight, entity.isCrawling(), head, moving, aggressive, stride, paw, sway);
                emit(consumer, matrix4f, matrix3f, v, i + 8, packedLight, entity.isCrawling(), head, moving, aggressive, stride, paw, sway);
                emit(consumer, matrix4f, matrix3f, v, i + 16, packedLight, entity.isCrawling(), head, moving, aggressive, stride, paw, sway);
                emit(consumer, matrix4f, matrix3f, v, i + 16, packedLight, entity.isCrawling(), head, moving, aggressive, stride, paw, sway);
            }
        }
        poseStack.m_85849_();
    }

    /**
     * Returns BODY whatever the entity, while drawing uses each section's own texture.
     */
    @Override
    public ResourceLocation m_5478_(MonsterRatEntity entity) {
        return BODY;
    }

    /**
     * Bends only the vertex position. The normal at i + 5 is transformed as stored, and colour is
     * fixed white.
     */
    private static void emit(VertexConsumer consumer, Matrix4f pose, Matrix3f normal,
                             float[] v, int i, int packedLight, boolean crawling, boolean head,
                             boolean moving, boolean aggressive, float stride, float paw, float sway) {
        float x = v[i];
        float y = v[i + 1];
        float z = v[i + 2];
        if (crawling) {
            if (head) {

                // The crawl head turns about a neck point at (0.075, 1.24, 0.73). For example,
                // moving with sway 0.5 and stride 1 gives scanYaw 0.0225 + 0.11 = 0.1325 rad.
                float shoulderX = 0.075F;
                float neckY = 1.24F;
                float neckZ = 0.73F;
                float scanYaw = moving ? 0.045F * sway + 0.11F * stride : 0.035F * sway;
                float headPitch = moving ? 0.055F * paw : 0.025F * sway;

                // Yaw rotates in the x-z plane. A vertex 0.1 right of the pivot with that yaw ends
                // at x 0.1741 and z 0.7432.
                float dx = x - shoulderX;
                float dz = z - neckZ;
                float cosYaw = (float) Math.cos(scanYaw);
                float sinYaw = (float) Math.sin(scanYaw);
                x = shoulderX + dx * cosYaw - dz * sinYaw;
                z = neckZ + dx * sinYaw + dz * cosYaw;

                // dx is taken again after the yaw so the pitch acts on the already turned point
                // and the two rotations compose.
                dx = x - shoulderX;
                float dy = y - neckY;
                float cosPitch = (float) Math.cos(headPitch);
                float sinPitch = (float) Math.sin(headPitch);
                x = shoulderX + dx * cosPitch - dy * sinPitch;
                y = neckY + dx * sinPitch + dy * cosPitch;
                if (moving) {
                    y += Math.abs(paw) * 0.018F;
                }
            } else if (moving) {

                // Feet are vertices more than 0.16 off centre in x and below 0.93; z above 0.16
                // marks the front pair, which uses its own pivot and swing.
                boolean sideFoot = Math.abs(x) > 0.16F;
                boolean frontFoot = z > 0.16F;
                if (sideFoot && y < 0.93F) {
                    // A front foot with x < 0 and a back foot with x >= 0 get stride, and the
                    // other two get -stride, so diagonal pairs swing together.
                    float phase = (frontFoot == (x < 0.0F)) ? stride : -stride;

                    float pivotY = frontFoot ? 0.82F : 0.67F;
                    float pivotZ = frontFoot ? 0.37F : -0.18F;
                    float angle = phase * (frontFoot ? 0.78F : 0.86F);
                    float dy = y - pivotY;
                    float dz = z - pivotZ;
                    float cos = (float) Math.cos(angle);
                    float sin = (float) Math.sin(angle);
                    y = pivotY + dy * cos - dz * sin;
                    z = pivotZ + dy * sin + dz * cos;

                    // Only the forward-swinging half of the cycle lifts the foot, and tips below
                    // 0.25 also reach forward.
                    if (phase > 0.0F) {
                        y += phase * 0.055F;
                    }
                    if (y < 0.25F) {
                        z += phase * 0.045F;
                    }
                }

                // The torso band bobs and leans. Sway fades toward the top: at y 1.0 the x shift
                // is sway * 0.004, and at 1.50 it is zero.
                if (y > 0.82F && y < 1.50F && Math.abs(x) < 0.55F) {
                    y += Math.abs(paw) * 0.055F;
                    z += stride * 0.018F;
                    x += sway * 0.008F * (1.50F - Math.min(y, 1.50F));
                }
            }
        } else if (head) {

            // The standing head pivots higher, at (0.075, 1.84, 0.03). It follows stride only when
            // aggressive, so a calm wolf just drifts with sway.
            float shoulderX = 0.075F;
            float neckY = 1.84F;
            float neckZ = 0.03F;
            float scanYaw = aggressive ? 0.05F * sway + 0.075F * stride : 0.03F * sway;
            float headPitch = aggressive ? 0.04F * paw : 0.018F * sway;

            float dx = x - shoulderX;
            float dz = z - neckZ;
            float cosYaw = (float) Math.cos(scanYaw);
            float sinYaw = (float) Math.sin(scanYaw);
            x = shoulderX + dx * cosYaw - dz * sinYaw;
            z = neckZ + dx * sinYaw + dz * cosYaw;

            dx = x - shoulderX;
            float dy = y - neckY;
            float cosPitch = (float) Math.cos(headPitch);
            float sinPitch = (float) Math.sin(headPitch);
            x = shoulderX + dx * cosPitch - dy * sinPitch;
            y = neckY + dx * sinPitch + dy * cosPitch;
        } else if (moving) {

            // Outer vertices in this band swing about y 1.55, with opposite sides in opposite
            // phase. The swing is at most 0.62 rad when aggressive and 0.38 otherwise.
            if (Math.abs(x) > 0.38F && y > 0.48F && y < 1.72F) {
                float phase = ((x < 0.0F) ? stride : -stride) * (aggressive ? 0.62F : 0.38F);

                float pivotY = 1.55F;
                float pivotZ = -0.01F;
                float dy = y - pivotY;
                float dz = z - pivotZ;
                float cos = (float) Math.cos(phase);
                float sin = (float) Math.sin(phase);
                y = pivotY + dy * cos - dz * sin;
                z = pivotZ + dy * sin + dz * cos;
            }

            // The tests use the y already moved above, so a vertex in both bands swings twice.
            // This band's sides run opposite to the band above on the same side.
            if (y < 0.98F && Math.abs(x) > 0.08F && Math.abs(x) < 0.52F) {
                float phase = ((x < 0.0F) ? -stride : stride) * (aggressive ? 0.86F : 0.32F);
                float pivotY = 0.87F;
                float pivotZ = 0.0F;
                float dy = y - pivotY;
                float dz = z - pivotZ;
                float cos = (float) Math.cos(phase);
                float sin = (float) Math.sin(phase);
                y = pivotY + dy * cos - dz * sin;
                z = pivotZ + dy * sin + dz * cos;

                // Low points rise slightly only during the positive half of the swing.
                if (y < 0.35F && phase > 0.0F) {
                    y += phase * 0.045F;
                }
            }

            // An aggressive wolf leans forward more with height: at y 1.88 the base z shift is
            // 0.96 * 0.035 = 0.0336, plus the paw bob.
            if (aggressive && y > 0.92F && y < 1.88F && Math.abs(x) < 0.78F) {
                z += (y - 0.92F) * 0.035F + paw * 0.010F;
                y += Math.abs(paw) * 0.012F;
            }
        }

        // Bending happens before the pose matrix, so every pivot value above is in mesh
        // coordinates.
        Vector4f position = pose.transform(new Vector4f(x, y, z, 1.0F));
        Vector3f n = normal.transform(new Vector3f(v[i + 5], v[i + 6], v[i + 7]));

        // Colour is white, and the stored v is written as 1 - v.
        consumer.m_5954_(position.x(), position.y(), position.z(),
                1.0F, 1.0F, 1.0F, 1.0F,
                v[i + 3], 1.0F - v[i + 4],
                655360, packedLight, n.x(), n.y(), n.z());
    }
}
