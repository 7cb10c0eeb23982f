// Stand-in for the game's LookControl: turns no head, as nothing here is drawn from it.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    public void m_24960_(Entity entity, float maxYaw, float maxPitch) {
    }
}
