// Stand-in for Forge's EntityAttributeCreationEvent: sets the attributes living entities of a type get.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeCreationEvent extends Event {
    public void put(EntityType<? extends LivingEntity> entity, AttributeSupplier map) {
        LivingEntity.DEFAULT_ATTRIBUTES.put(entity, map);
    }
}
