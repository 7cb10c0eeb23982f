// Stand-in for the game's AttributeSupplier: a value per attribute, its default when not added.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

/**
 * A missing attribute gives its default here; the game's supplier throws.
 */
public record AttributeSupplier(Map<Attribute, Double> values) {
    public double getValue(Attribute attribute) {
        return this.values.getOrDefault(attribute, attribute.defaultValue());
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new HashMap<>();

        public Builder m_22268_(Attribute attribute, double value) {
            this.values.put(attribute, value);
            return this;
        }

        public AttributeSupplier m_22265_() {
            return new AttributeSupplier(Map.copyOf(this.values));
        }
    }
}
