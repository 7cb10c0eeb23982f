/*
 * Lazily loads the crawling-pose wolf mesh from bigbadwolf_crawl.mesh on the classpath and then
 * hands the same list to every caller. The binary layout is a four-byte tag and a section count,
 * then for each section a length-prefixed UTF-8 texture path and a vertex count. load parses it
 * into BigBadWolfMesh.Section objects. A missing resource, a wrong tag or a read error yields an
 * empty list, which is cached like any result, so loading is never retried.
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

public final class BigBadWolfCrawlMesh {

    private static volatile List<BigBadWolfMesh.Section> cached;

    public static List<BigBadWolfMesh.Section> get() {

        // Reading the volatile field once lets later calls skip the lock, and the second null
        // check inside the lock stops two threads from both loading.
        List<BigBadWolfMesh.Section> value = cached;
        if (value != null) {
            return value;
        }
        synchronized (BigBadWolfCrawlMesh.class) {
            if (cached == null) {
                cached = load();
            }
            return cached;
        }
    }

    private static List<BigBadWolfMesh.Section> load() {
        try (InputStream stream = BigBadWolfCrawlMesh.class
                .getResourceAsStream("/assets/bigbadwolf/models/entity/bigbadwolf_crawl.mesh")) {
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
                // A negative count makes the ArrayList constructor throw, which the catch below
                // turns into an empty mesh.
                int sectionCount = data.readInt();
                List<BigBadWolfMesh.Section> sections = new ArrayList<>(sectionCount);
                for (int i = 0; i < sectionCount; i++) {
                    int pathLength = data.readUnsignedShort();
                    byte[] pathBytes = new byte[pathLength];
                    data.readFully(pathBytes);
                    ResourceLocation texture = new ResourceLocation(
                            new String(pathBytes, StandardCharsets.UTF_8));
                    // Eight floats per vertex, read big-endian; for example 36 vertices give 288
                    // floats.
                    int floatCount = data.readInt() * 8;
                    float[] vertices = new float[floatCount];
                    for (int index = 0; index < floatCount; index++) {
                        vertices[index] = data.readFloat();
                    }
                    sections.add(new BigBadWolfMesh.Section(texture, vertices));
                }
                return Collections.unmodifiableList(sections);
            }
        } catch (Exception exception) {
            // Truncated data, path characters that ResourceLocation rejects and bad counts all end
            // here as an empty list rather than a crash.
            return List.of();
        }
    }

    private BigBadWolfCrawlMesh() {
    }
}
