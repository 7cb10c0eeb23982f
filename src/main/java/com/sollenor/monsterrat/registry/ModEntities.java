/*
 * Registers one entity type, MONSTER_RAT, under the "bigbadwolf" namespace, built lazily from the
 * MonsterRatEntity constructor in the MONSTER category; ModItems reads it for its spawn egg.
 */
package com.sollenor.monsterrat.registry;

import com.sollenor.monsterrat.entity.MonsterRatEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
	public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
        DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "bigbadwolf");

	/**
	 * The supplier runs only when the register fires, so calling get() earlier fails; the entry
	 * name plus namespace gives bigbadwolf:bigbadwolf, the same id passed to the last builder
	 * call.
	 */
	public static final RegistryObject<EntityType<MonsterRatEntity>> MONSTER_RAT =
        ENTITY_TYPES.register("bigbadwolf", () -> EntityType.Builder
            .m_20704_(MonsterRatEntity::new, MobCategory.MONSTER)
            .m_20699_(1.18F, 3.35F)
            .m_20702_(12)
            .m_20717_(2)
            .m_20712_("bigbadwolf:bigbadwolf"));

    private ModEntities() {
    }
}
