/*
 * Holds the standing-pose wolf mesh. Section pairs one texture with a flat vertex array, and get
 * parses bigbadwolf.mesh once and shares that list with every caller. BigBadWolfCrawlMesh reuses
 * Section and the same binary layout for the crawling pose. A failed or missing load leaves an
 * empty list, so the renderer draws nothing for that pose.
 */
package com.sollenor.monsterrat.client;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public final class BigBadWolfMesh {

    /**
     * One texture-bound piece of the mesh; the renderer reads its array as x, y, z, u, v, then the
     * normal's x, y, z, repeated per vertex.
     */
    public static final class Section {
        private final ResourceLocation texture;
        private final float[] vertices;

        /**
         * Package-private, so only the loaders in this package build sections.
         */
        Section(ResourceLocation texture, float[] vertices) {
            this.texture = texture;
            this.vertices = vertices;
        }

        public ResourceLocation texture() {
            return texture;
        }

        /**
         * Returns the backing array itself, which is shared through the cache, so writing to it
         * would change the mesh for every later frame.
         */
        public float[] vertices() {
            return vertices;
        }
    }

    /**
     * Null until the first get; volatile so a list published by one thread is seen complete by the
     * others.
     */
    private static volatile List<Section> cached;

    public static List<Section> get() {
        List<Section> value = cached;
        if (value != null) {
            return value;
        }
        synchronized (BigBadWolfMesh.class) {
            if (cached == null) {
                cached = load();
            }
            return cached;
        }
    }

    private static List<Section> load() {
        try (InputStream stream = BigBadWolfMesh.class
                .getResourceAsStream("/assets/bigbadwolf/models/entity/bigbadwolf.mesh")) {
            if (stream == null) {
                return List.of();
            }
            try (DataInputStream data = new DataInputStream(new BufferedInputStream(stream))) {
                // file header "BBW1"
                byte[] magic = new byte[4];
                data.readFully(magic);
                if (magic[0] != 'B' || magic[1] != 'B' || magic[2] != 'W' || magic[3] != '1') {
                    return List.of();
                }
                // A negative count throws inside the ArrayList constructor and falls through to
                // the catch, giving an empty mesh.
                int sectionCount = data.readInt();
                List<Section> sections = new ArrayList<>(sectionCount);
                for (int i = 0; i < sectionCount; i++) {
                    // The path length is an unsigned two-byte prefix, so a path can be at most
                    // 65535 bytes.
                    int pathLength = data.readUnsignedShort();
                    byte[] pathBytes = new byte[pathLength];
                    data.readFully(pathBytes);
                    ResourceLocation texture = new ResourceLocation(
                            new String(pathBytes, StandardCharsets.UTF_8));
                    // 8 floats per vertex: position, uv, normal
                    int floatCount = data.readInt() * 8;
                    float[] vertices = new float[floatCount];
                    for (int j = 0; j < floatCount; j++) {
                        vertices[j] = data.readFloat();
                    }
                    sections.add(new Section(texture, vertices));
                }
                // The list is read-only, so callers sharing the cached value cannot add or drop
                // sections.
                return Collections.unmodifiableList(sections);
            }
        } catch (Exception exception) {
            // Any read or parse failure, including end of stream, gives an empty mesh instead of
            // propagating.
            return List.of();
        }
    }

    private BigBadWolfMesh() {
    }
}
