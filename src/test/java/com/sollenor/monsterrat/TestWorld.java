package com.sollenor.monsterrat;

import com.sollenor.monsterrat.entity.MonsterRatEntity;
import com.sollenor.monsterrat.registry.ModEntities;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/**
 * Loads the mod once for the whole test run, through the stand-in loader as the client loads it,
 * and builds the levels and entities the tests use.
 */
public final class TestWorld {
    static {
        try {
            ModLoader.load(Dist.CLIENT);
        } catch (Exception exception) {
            throw new ExceptionInInitializerError(exception);
        }
    }

    public static void load() {
    }

    /** A level with a solid floor at y 0, from -20 to 40 on x and -10 to 10 on z. */
    public static Level level(boolean clientSide) {
        Level level = new Level(clientSide);
        level.fill(-20, 0, -10, 40, 0, 10, true);
        return level;
    }

    public static MonsterRatEntity rat(Level level, double x, double z) {
        MonsterRatEntity rat = ModEntities.MONSTER_RAT.get().create(level);
        rat.setPos(x, 1.0D, z);
        level.addEntity(rat);
        return rat;
    }

    public static Player player(Level level, double x, double z) {
        Player player = new Player(level);
        player.setPos(x, 1.0D, z);
        level.addEntity(player);
        return player;
    }

    private TestWorld() {
    }
}
