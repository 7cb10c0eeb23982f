// Stand-in for the game's EntityType: keeps what its builder was given and makes entities through its factory.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/**
 * Keeps what the builder got; an unset size stays null and range and interval 0, where the game's
 * builder starts at 0.6 by 1.8, 5 and 3.
 */
public record EntityType<T extends Entity>(EntityFactory<T> factory, MobCategory category,
        EntityDimensions dimensions, int trackingRange, int updateInterval, String id) {

    public T create(Level level) {
        return this.factory.create(this, level);
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static final class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions;
        private int trackingRange;
        private int updateInterval;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.dimensions = EntityDimensions.m_20395_(width, height);
            return this;
        }

        public Builder<T> m_20702_(int range) {
            this.trackingRange = range;
            return this;
        }

        public Builder<T> m_20717_(int interval) {
            this.updateInterval = interval;
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(this.factory, this.category, this.dimensions, this.trackingRange, this.updateInterval, id);
        }
    }
}
