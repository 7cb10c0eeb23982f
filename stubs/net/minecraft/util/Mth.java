// Stand-in for the game's Mth: floor only.
package net.minecraft.util;

public final class Mth {
    public static int m_14107_(double value) {
        return (int) Math.floor(value);
    }

    private Mth() {
    }
}
