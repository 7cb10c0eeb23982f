/*
 * Registers a single spawn egg item under the "bigbadwolf" namespace, tied to the MONSTER_RAT
 * entity type from ModEntities.
 */
package com.sollenor.monsterrat.registry;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS =
        DeferredRegister.create(ForgeRegistries.ITEMS, "bigbadwolf");

    /**
     * The egg takes the RegistryObject rather than the resolved type, so the entity need not exist
     * yet; the two hex values are primary and secondary egg colours.
     */
    public static final RegistryObject<Item> MONSTER_RAT_SPAWN_EGG = ITEMS.register("bigbadwolf_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.MONSTER_RAT, 0x2A1518, 0xD60018, new Item.Properties()));

    private ModItems() {
    }
}
