/*
 * On the client, replaces any fog whose far plane is very short with a fixed band from 7 to 10
 * blocks.
 */
package com.sollenor.monsterrat.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bigbadwolf", value = Dist.CLIENT)
public final class ChaseFogEvents {
    private ChaseFogEvents() {
    }

    @SubscribeEvent
    public static void onFog(ViewportEvent.RenderFog event) {

        float far = event.getFarPlaneDistance();
        // Far planes from 0.05 to 9 are changed, so a far plane of 5 becomes 10; cancelling the
        // event is what makes Forge apply the new distances.
        if (far > 0.05F && far < 9.0F) {
            event.setNearPlaneDistance(7.0F);
            event.setFarPlaneDistance(10.0F);
            event.setCanceled(true);
        }
    }
}
