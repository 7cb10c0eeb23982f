/*
 * Posts fog events to the Forge bus after the mod is loaded, and asks the client model for the
 * three resource locations it names. The fog test shows a listener that rewrites and cancels near
 * fog but leaves far fog as it came.
 */
package com.sollenor.monsterrat.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sollenor.monsterrat.TestWorld;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;

class ChaseFogAndModelTest {
    @Test
    void fogNearerThanNineBlocksBecomesSevenToTenAndOtherFogIsLeftAlone() {
        // The fog listener exists only after loading, so loading comes first; if another test
        // already loaded the mod, this call does nothing more.
        TestWorld.load();
        ViewportEvent.RenderFog near = new ViewportEvent.RenderFog(0.0F, 6.0F);
        // post returns true when a listener canceled the event. A far plane of 6 is under 9, so
        // the event is both canceled and given planes of 7 and 10.
        assertTrue(MinecraftForge.EVENT_BUS.post(near));
        assertEquals(7.0F, near.getNearPlaneDistance());
        assertEquals(10.0F, near.getFarPlaneDistance());
        ViewportEvent.RenderFog far = new ViewportEvent.RenderFog(0.0F, 64.0F);
        // A far plane of 64 is past the limit, so the event comes back uncanceled, with its planes
        // still 0 and 64.
        assertFalse(MinecraftForge.EVENT_BUS.post(far));
        assertEquals(0.0F, far.getNearPlaneDistance());
        assertEquals(64.0F, far.getFarPlaneDistance());
    }

    @Test
    void theModelNamesItsResources() {
        MonsterRatModel model = new MonsterRatModel();
        // Each getter is passed null for the creature, so the paths it returns cannot depend on
        // which creature is drawn.
        assertEquals(new ResourceLocation("bigbadwolf:geo/entity/bigbadwolf.geo.json"), model.getModelResource(null));
        assertEquals(new ResourceLocation("bigbadwolf:textures/entity/bigbadwolf.png"), model.getTextureResource(null));
        assertEquals(new ResourceLocation("bigbadwolf:animations/entity/bigbadwolf.animation.json"),
                model.getAnimationResource(null));
    }
}
