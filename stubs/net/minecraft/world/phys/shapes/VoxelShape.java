// Stand-in for the game's VoxelShape: a collision shape that is either empty or a whole block.
package net.minecraft.world.phys.shapes;

public record VoxelShape(boolean empty) {
    public boolean m_83281_() {
        return this.empty;
    }
}
