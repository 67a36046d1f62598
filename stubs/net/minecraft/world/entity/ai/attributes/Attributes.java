// Stand-in for the host's net.minecraft.world.entity.ai.attributes.Attributes (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    /** MAX_HEALTH */
    public static final Attribute f_22276_ = new Attribute("attribute.name.generic.max_health", 20.0D);
    /** FOLLOW_RANGE */
    public static final Attribute f_22277_ = new Attribute("attribute.name.generic.follow_range", 32.0D);
    /** KNOCKBACK_RESISTANCE */
    public static final Attribute f_22278_ = new Attribute("attribute.name.generic.knockback_resistance", 0.0D);
    /** MOVEMENT_SPEED */
    public static final Attribute f_22279_ = new Attribute("attribute.name.generic.movement_speed", 0.7D);
}
