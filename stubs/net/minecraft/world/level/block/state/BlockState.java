// Stand-in for the game's BlockState: air or a solid block.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.shapes.VoxelShape;

public record BlockState(VoxelShape shape) {
    public static final BlockState AIR = new BlockState(new VoxelShape(true));
    public static final BlockState SOLID = new BlockState(new VoxelShape(false));

    public VoxelShape m_60812_(Level level, BlockPos pos) {
        return this.shape;
    }
}
