// Stand-in for the game's Level: blocks are air unless set solid; holds its entities and the sounds played.
// As in the game, an entity's sound reaches no one on the client, and a local sound plays only there.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public final boolean f_46443_;
    private final Set<BlockPos> solid = new HashSet<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<PlayedSound> sounds = new ArrayList<>();

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public BlockState m_8055_(BlockPos pos) {
        return this.isSolid(pos) ? BlockState.SOLID : BlockState.AIR;
    }

    public boolean isSolid(BlockPos pos) {
        return this.solid.contains(pos);
    }

    /** Makes every block of the box from one corner to the other solid, or air. */
    public void fill(int x0, int y0, int z0, int x1, int y1, int z1, boolean solid) {
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    if (solid) {
                        this.solid.add(new BlockPos(x, y, z));
                    } else {
                        this.solid.remove(new BlockPos(x, y, z));
                    }
                }
            }
        }
    }

    public void addEntity(Entity entity) {
        this.entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        this.entities.remove(entity);
    }

    public List<Entity> entities() {
        return this.entities;
    }

    public void playSound(Entity entity, SoundEvent sound, float volume, float pitch) {
        if (!this.f_46443_) {
            this.sounds.add(new PlayedSound(entity, sound, volume, pitch));
        }
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch,
            boolean distanceDelay) {
        if (this.f_46443_) {
            this.sounds.add(new PlayedSound(null, sound, volume, pitch));
        }
    }

    public List<PlayedSound> sounds() {
        return this.sounds;
    }

    public record PlayedSound(Entity entity, SoundEvent sound, float volume, float pitch) {
    }
}
