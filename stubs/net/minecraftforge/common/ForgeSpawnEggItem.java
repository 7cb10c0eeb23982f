// Stand-in for Forge's ForgeSpawnEggItem: gives its type and colours; used on a block, makes that entity on top.
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> type;
    private final int backgroundColor;
    private final int highlightColor;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor,
            int highlightColor, Item.Properties props) {
        super(props);
        this.type = type;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    public EntityType<? extends Mob> getType() {
        return this.type.get();
    }

    /** Layer 0 is the background, layer 1 the highlight. */
    public int getColor(int layer) {
        return layer == 0 ? this.backgroundColor : this.highlightColor;
    }

    public Mob useOn(Level level, BlockPos pos) {
        Mob mob = this.getType().create(level);
        mob.setPos(pos.x() + 0.5D, pos.y() + 1.0D, pos.z() + 0.5D);
        level.addEntity(mob);
        return mob;
    }
}
