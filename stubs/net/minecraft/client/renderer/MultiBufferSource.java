// Stand-in for the game's MultiBufferSource, with the host's recording one.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    /** Keeps each vertex drawn, as x, y, z, u, v, per render type. */
    final class Recording implements MultiBufferSource {
        public final Map<RenderType, List<float[]>> vertices = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            List<float[]> drawn = this.vertices.computeIfAbsent(type, key -> new ArrayList<>());
            return (x, y, z, red, green, blue, alpha, u, v, overlay, light, normalX, normalY, normalZ) ->
                    drawn.add(new float[] {x, y, z, u, v});
        }
    }
}
