// Stand-in for the game's Monster: its sound source, attribute builder and spawn rule.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class Monster extends Mob {
    protected Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.HOSTILE;
    }

    public static AttributeSupplier.Builder m_33035_() {
        return new AttributeSupplier.Builder();
    }

    /** A solid block under the position and an open block at it. */
    public static boolean m_219013_(EntityType<? extends Monster> type, Level level, BlockPos pos) {
        return level.isSolid(pos.m_6630_(-1)) && !level.isSolid(pos);
    }
}
