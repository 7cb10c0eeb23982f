// Stand-in for the game's SpawnPlacements: keeps each type's spawn rule and runs it for a position.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Re-registering overwrites a rule, where the game throws; checking an unregistered type throws
 * here but passes in the game.
 */
public final class SpawnPlacements {
    private static final Map<EntityType<?>, Rule<?>> RULES = new HashMap<>();

    public static <T extends Mob> void m_21754_(EntityType<T> type, Type placement, Heightmap.Types heightmap,
            SpawnPredicate<T> predicate) {
        RULES.put(type, new Rule<>(placement, heightmap, predicate));
    }

    public static Rule<?> getRule(EntityType<?> type) {
        return RULES.get(type);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Mob> boolean checkSpawnRules(EntityType<T> type, Level level, BlockPos pos) {
        return ((Rule<T>) RULES.get(type)).predicate().test(type, level, pos);
    }

    public record Rule<T extends Mob>(Type placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
    }

    public enum Type {
        ON_GROUND
    }

    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, Level level, BlockPos pos);
    }

    private SpawnPlacements() {
    }
}
