// Stand-in for the game's EntityRenderers: the host keeps a provider per type and renders an entity through it.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public final class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRenderer<T> rendererFor(T entity) {
        return ((EntityRendererProvider<T>) PROVIDERS.get(entity.getType())).create(new EntityRendererProvider.Context());
    }

    /** Draws one frame of the entity, facing south, at full light. */
    public static void render(Entity entity, float partialTick, MultiBufferSource buffer) {
        rendererFor(entity).m_7392_(entity, 0.0F, partialTick, new PoseStack(), buffer, 15728880);
    }

    private EntityRenderers() {
    }
}
