/*
 * Drives the registered renderer into a recording buffer source and checks the vertices it draws.
 * At rest, the standing and crawl meshes come out as stored apart from a fixed lift and scale,
 * while the tick count and movement shift the head and legs. Further tests check that each mesh
 * loader keeps its first result, that both textures are on the class path, and that a missing or
 * altered mesh file gives an empty list. render collects, per render type, each vertex as x, y, z,
 * u, v.
 */
package com.sollenor.monsterrat.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import com.sollenor.monsterrat.TestWorld;
import com.sollenor.monsterrat.entity.MonsterRatEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MonsterRatRendererTest {
    /**
     * Each mesh is expected to hold two sections, with the body and then the head texture. The
     * render types below are looked up from these same locations.
     */
    private static final ResourceLocation BODY = new ResourceLocation("bigbadwolf:textures/entity/wolf_body.png");
    private static final ResourceLocation HEAD = new ResourceLocation("bigbadwolf:textures/entity/wolf_head.png");

    @Test
    void theRegisteredRendererDrawsTheStandingOrTheCrawlMeshAsQuads() {
        MonsterRatEntity rat = TestWorld.rat(TestWorld.level(true), 0.5D, 0.5D);
        // The renderer found for the creature must give the body texture from m_5478_.
        assertEquals(BODY, EntityRenderers.rendererFor(rat).m_5478_(rat));
        assertDrawnAtRest(BigBadWolfMesh.get(), render(rat));
        // Crawling switches the mesh drawn from BigBadWolfMesh to BigBadWolfCrawlMesh, and the
        // same rest checks apply to both.
        rat.setCrawling(true);
        assertDrawnAtRest(BigBadWolfCrawlMesh.get(), render(rat));
    }

    /** At rest on tick 0 a body vertex is only moved up 0.169 and scaled by 1.35; each triangle's last vertex is drawn twice. */
    private static void assertDrawnAtRest(List<BigBadWolfMesh.Section> mesh, Map<RenderType, List<float[]>> drawn) {
        // The sections must come in this order, body first, so index 0 below is the body section.
        assertEquals(List.of(BODY, HEAD), mesh.stream().map(BigBadWolfMesh.Section::texture).toList());
        float[] mesh0 = mesh.get(0).vertices();
        // Each mesh vertex takes 8 floats, so a triangle takes 24 and is drawn as one quad of 4
        // vertices. For example, a 2,400-float section holds 100 triangles and gives 400 drawn
        // vertices.
        List<float[]> body = drawn.get(RenderType.m_110458_(BODY));
        assertEquals(mesh0.length / 24 * 4, body.size());
        assertEquals(mesh.get(1).vertices().length / 24 * 4, drawn.get(RenderType.m_110458_(HEAD)).size());
        for (int corner = 0; corner < 4; corner++) {
            // Quad corners 0, 1 and 2 map to triangle vertices 0, 1 and 2, and corner 3 repeats
            // vertex 2. Taking min(corner, 2) picks the vertex, and times 8 gives its offset.
            int i = Math.min(corner, 2) * 8;
            // Floats 0 to 2 are the position: they are scaled by 1.35, then 0.169 is added to y,
            // so a stored y of 1.0 is drawn at 1.519. Floats 3 and 4 are u and v, with v flipped
            // to 1 - v.
            assertArrayEquals(new float[] {mesh0[i] * 1.35F, mesh0[i + 1] * 1.35F + 0.169F, mesh0[i + 2] * 1.35F,
                    mesh0[i + 3], 1.0F - mesh0[i + 4]}, body.get(corner), 1.0E-5F);
        }
    }

    @Test
    void movingLimbsAndTheHeadLandElsewhereThanAtRest() {
        MonsterRatEntity rat = TestWorld.rat(TestWorld.level(true), 0.5D, 0.5D);
        // The first head vertex is kept from tick 0. After f_19797_ is set to 5 it must have moved
        // on x even with no motion.
        float[] headAtStart = render(rat).get(RenderType.m_110458_(HEAD)).get(0);
        rat.f_19797_ = 5;
        Map<RenderType, List<float[]>> rest = render(rat);
        assertNotEquals(headAtStart[0], rest.get(RenderType.m_110458_(HEAD)).get(0)[0]);
        // Giving the creature a motion of 0.2 along x through m_20334_ must change how the legs
        // sit relative to the torso.
        rat.m_20334_(0.2D, 0.0D, 0.0D);
        List<float[]> moving = render(rat).get(RenderType.m_110458_(BODY));
        List<float[]> still = rest.get(RenderType.m_110458_(BODY));
        // the torso comes first and a leg last: the whole pose bobs, so compare a leg to the torso
        int leg = still.size() - 1;
        // The y difference between the last body vertex and the first is compared, so a lift
        // shared by every vertex cancels out. The two differences must differ by more than 1.0E-4.
        assertNotEquals(still.get(leg)[1] - still.get(0)[1], moving.get(leg)[1] - moving.get(0)[1], 1.0E-4F);
    }

    /**
     * Each call renders at partial tick 0.0 into a fresh Recording, so the lists always start
     * empty.
     */
    private static Map<RenderType, List<float[]>> render(MonsterRatEntity rat) {
        MultiBufferSource.Recording buffers = new MultiBufferSource.Recording();
        EntityRenderers.render(rat, 0.0F, buffers);
        return buffers.vertices;
    }

    @Test
    void theMeshesAreReadOnceAndTheirTexturesShip() {
        // assertSame rather than equals: each get must return the one list built the first time.
        assertSame(BigBadWolfMesh.get(), BigBadWolfMesh.get());
        assertSame(BigBadWolfCrawlMesh.get(), BigBadWolfCrawlMesh.get());
        for (ResourceLocation texture : List.of(BODY, HEAD)) {
            // The file must be found at /assets/<namespace>/<path> on the test class path; only
            // that it exists is checked.
            assertNotNull(getClass().getResource("/assets/" + texture.namespace() + "/" + texture.path()));
        }
    }

    @Test
    void aMissingFileOrAWrongHeaderGivesAnEmptyMesh(@TempDir Path dir) throws Exception {
        // The test starts from the mesh file that ships and changes byte 3 to the character 2, so
        // only the header differs from a good file.
        byte[] shipped = MonsterRatRendererTest.class.getResourceAsStream("/assets/bigbadwolf/models/entity/bigbadwolf.mesh").readAllBytes();
        shipped[3] = '2';
        URL wrongHeader = Files.write(dir.resolve("wrong.mesh"), shipped).toUri().toURL();
        // A null file reads as not found. Each call loads the mesh class anew, so no cached list
        // from earlier calls or tests can answer.
        assertEquals(List.of(), meshServedBy(BigBadWolfMesh.class, null));
        assertEquals(List.of(), meshServedBy(BigBadWolfMesh.class, wrongHeader));
        assertEquals(List.of(), meshServedBy(BigBadWolfCrawlMesh.class, null));
        assertEquals(List.of(), meshServedBy(BigBadWolfCrawlMesh.class, wrongHeader));
    }

    /** Loads the mesh class afresh, in a class loader that serves the given file, or none, for each mesh. */
    private static Object meshServedBy(Class<?> meshClass, URL file) throws Exception {
        // The loader is given only the location the mesh class came from and a null parent. The
        // class is therefore defined again instead of reused from the test's loader, and its
        // static state starts empty.
        URL classes = meshClass.getProtectionDomain().getCodeSource().getLocation();
        try (URLClassLoader loader = new URLClassLoader(new URL[] {classes}, null) {
            @Override
            public URL findResource(String name) {
                // Every name ending in .mesh gets the given file, and null there makes the file
                // look missing. Other names are found at the class location as usual.
                return name.endsWith(".mesh") ? file : super.findResource(name);
            }
        }) {
            // get is called by reflection because the freshly defined class is not the one this
            // test was compiled against. The loader is closed once the result is back.
            return loader.loadClass(meshClass.getName()).getMethod("get").invoke(null);
        }
    }
}
