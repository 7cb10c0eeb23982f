// Stand-in for the game's Attributes: the ones the mod sets, with their defaults.
package net.minecraft.world.entity.ai.attributes;

/**
 * These carry no bounds; the game clamps each into its range.
 */
public final class Attributes {
    public static final Attribute f_22276_ = new Attribute("max_health", 20.0D);
    public static final Attribute f_22277_ = new Attribute("follow_range", 32.0D);
    public static final Attribute f_22278_ = new Attribute("knockback_resistance", 0.0D);
    public static final Attribute f_22279_ = new Attribute("movement_speed", 0.7D);
    public static final Attribute f_22281_ = new Attribute("attack_damage", 2.0D);
    public static final Attribute f_22282_ = new Attribute("attack_knockback", 0.0D);
    public static final Attribute f_22284_ = new Attribute("armor", 0.0D);

    private Attributes() {
    }
}
