package com.sollenor.monsterrat;

import com.sollenor.monsterrat.registry.ModEntities;
import com.sollenor.monsterrat.registry.ModItems;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's start: attaches the registers to the mod event bus, so their entries exist once the
 * registry events reach them.
 */
@Mod("bigbadwolf")
public final class MonsterRatMod {
    public MonsterRatMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
    }
}
