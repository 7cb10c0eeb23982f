/*
 * Registers the monster rat with two mod-bus events under the bigbadwolf id. Attribute creation
 * gives the MONSTER_RAT type its attribute set. Common setup later passes the type, an on-ground
 * placement, the leaf-ignoring heightmap and the Monster::m_219013_ check to
 * SpawnPlacements.m_21754_.
 */
package com.sollenor.monsterrat;

import com.sollenor.monsterrat.entity.MonsterRatEntity;
import com.sollenor.monsterrat.registry.ModEntities;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(modid = "bigbadwolf", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModEvents {
    @SubscribeEvent
    public static void createAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.MONSTER_RAT.get(), MonsterRatEntity.createAttributes().m_22265_());
    }

    @SubscribeEvent
    public static void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork waits until parallel mod setup has finished, so the shared placement table
        // is written from the main thread.
        event.enqueueWork(() -> SpawnPlacements.m_21754_(ModEntities.MONSTER_RAT.get(),
                SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Monster::m_219013_));
    }

    private ModEvents() {
    }
}
