// Stand-in for the game's Player: 20 health, and a game mode set by whoever makes it.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public static final EntityType<Player> TYPE =
            new EntityType<>(null, null, EntityDimensions.m_20395_(0.6F, 1.8F), 32, 2, "minecraft:player");

    static {
        DEFAULT_ATTRIBUTES.put(TYPE, new AttributeSupplier.Builder().m_22265_());
    }

    /**
     * In the game these follow the player's game mode; here callers set them directly.
     */
    public boolean creative;
    public boolean spectator;

    public Player(Level level) {
        super(TYPE, level);
    }

    public boolean m_7500_() {
        return this.creative;
    }

    public boolean m_5833_() {
        return this.spectator;
    }
}
