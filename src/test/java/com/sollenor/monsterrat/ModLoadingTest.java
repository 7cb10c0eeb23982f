/*
 * Checks what loading the mod leaves behind: the entity type and spawn egg in the Forge
 * registries, the values a freshly made creature carries, the spawn placement rule, and what the
 * egg makes when used on a block. TestWorld loads the mod in its static initialiser, so the
 * BeforeAll call only forces that class to initialise before any test reads a registry.
 */
package com.sollenor.monsterrat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.sollenor.monsterrat.entity.MonsterRatEntity;
import com.sollenor.monsterrat.registry.ModEntities;
import com.sollenor.monsterrat.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModLoadingTest {
    @BeforeAll
    static void load() {
        TestWorld.load();
    }

    @Test
    void loadingRegistersTheTypeAndTheSpawnEgg() {
        // The type is looked up by its full id. assertSame then requires the registry's entry to
        // be the very object the register hands out, not just an equal one.
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.get(new ResourceLocation("bigbadwolf:bigbadwolf"));
        assertSame(ModEntities.MONSTER_RAT.get(), type);
        // Compared by equals, so the size must be exactly 1.18 by 3.35, built with the same
        // m_20395_ factory the test uses.
        assertEquals(EntityDimensions.m_20395_(1.18F, 3.35F), type.dimensions());
        assertEquals(12, type.trackingRange());
        assertEquals(2, type.updateInterval());
        // The spawn egg must sit under the id bigbadwolf:bigbadwolf_spawn_egg, as the same object
        // the item register holds.
        assertSame(ModItems.MONSTER_RAT_SPAWN_EGG.get(),
                ForgeRegistries.ITEMS.get(new ResourceLocation("bigbadwolf", "bigbadwolf_spawn_egg")));
    }

    @Test
    void aCreatureMadeAfterLoadingHasItsAttributes() {
        // The creature is made in a level with clientSide false, at x 0.5 and z 0.5, one block
        // above the floor. TestWorld.rat also adds it to that level.
        MonsterRatEntity rat = TestWorld.rat(TestWorld.level(false), 0.5D, 0.5D);
        // The creature is only just made, so every value below must already come from what loading
        // registered: 90 from m_21223_, six attribute values, and an experience reward of 18.
        assertEquals(90.0F, rat.m_21223_());
        assertEquals(8.0D, rat.getAttributeValue(Attributes.f_22284_));
        assertEquals(10.0D, rat.getAttributeValue(Attributes.f_22281_));
        assertEquals(1.2D, rat.getAttributeValue(Attributes.f_22282_));
        assertEquals(0.34D, rat.getAttributeValue(Attributes.f_22279_));
        assertEquals(48.0D, rat.getAttributeValue(Attributes.f_22277_));
        assertEquals(0.45D, rat.getAttributeValue(Attributes.f_22278_));
        assertEquals(18, rat.getXpReward());
    }

    @Test
    void theSpawnRuleIsTheMonsterCheckOnTheGround() {
        EntityType<MonsterRatEntity> type = ModEntities.MONSTER_RAT.get();
        // The rule is fetched by type, so loading must have registered one; its placement and
        // heightmap are then read from it.
        SpawnPlacements.Rule<?> rule = SpawnPlacements.getRule(type);
        assertEquals(SpawnPlacements.Type.ON_GROUND, rule.placement());
        assertEquals(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, rule.heightmap());
        Level level = TestWorld.level(false);
        // The floor is at y 0, so a position at y 1 stands on it and passes. At y 5 there is only
        // air beneath, so the check fails.
        assertTrue(SpawnPlacements.checkSpawnRules(type, level, new BlockPos(0, 1, 0)));
        assertFalse(SpawnPlacements.checkSpawnRules(type, level, new BlockPos(0, 5, 0)));
    }

    @Test
    void theSpawnEggMakesTheCreatureOnTheBlock() {
        // The cast means any item class other than ForgeSpawnEggItem under this register fails
        // here with a ClassCastException.
        ForgeSpawnEggItem egg = (ForgeSpawnEggItem) ModItems.MONSTER_RAT_SPAWN_EGG.get();
        assertEquals(0x2A1518, egg.getColor(0));
        assertEquals(0xD60018, egg.getColor(1));
        Level level = TestWorld.level(false);
        // Used on the floor block at (3, 0, 4), the egg puts the creature on top of it at y 1. The
        // level then holds that one creature and nothing else.
        Mob made = egg.useOn(level, new BlockPos(3, 0, 4));
        assertInstanceOf(MonsterRatEntity.class, made);
        assertEquals(new BlockPos(3, 1, 4), made.m_20183_());
        assertEquals(List.of(made), level.entities());
    }
}
