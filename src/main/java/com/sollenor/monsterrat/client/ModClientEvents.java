package com.sollenor.monsterrat.client;

import com.sollenor.monsterrat.registry.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Listens on the client's MOD bus, so the renderer is registered once during mod loading.
 */
@Mod.EventBusSubscriber(modid = "bigbadwolf", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ModClientEvents {
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.MONSTER_RAT.get(), MonsterRatRenderer::new);
    }

    private ModClientEvents() {
    }
}
