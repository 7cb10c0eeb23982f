// Stand-in for the game's CompoundTag: saved values by key; a missing key reads false.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Boolean> values = new HashMap<>();

    public void m_128379_(String key, boolean value) {
        this.values.put(key, value);
    }

    public boolean m_128471_(String key) {
        return this.values.getOrDefault(key, false);
    }
}
