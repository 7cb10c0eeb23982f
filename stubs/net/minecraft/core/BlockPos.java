// Stand-in for the game's BlockPos: a block position, equal by value.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public BlockPos m_6630_(int blocks) {
        return new BlockPos(this.x, this.y + blocks, this.z);
    }
}
