// Stand-in for the game's SoundEvents: the sounds the mod plays, each a distinct constant.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent f_11963_ = new SoundEvent("f_11963_");
    public static final SoundEvent f_12435_ = new SoundEvent("f_12435_");
    public static final SoundEvent f_12357_ = new SoundEvent("f_12357_");
    public static final SoundEvent f_12359_ = new SoundEvent("f_12359_");
    public static final SoundEvent f_12360_ = new SoundEvent("f_12360_");
    public static final SoundEvent f_215762_ = new SoundEvent("f_215762_");

    private SoundEvents() {
    }
}
