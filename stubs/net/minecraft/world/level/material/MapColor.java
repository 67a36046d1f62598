// Stand-in for the host's net.minecraft.world.level.material.MapColor (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.material;

/** A map colour: id and RGB. Which named colour each obfuscated constant is, is a guess from its use. */
public class MapColor {
    public static final MapColor NONE = new MapColor("none", 0, 0);
    public static final MapColor f_283784_ = new MapColor("color_green", 27, 0x667F33);   // turf, green seat
    public static final MapColor f_283811_ = new MapColor("snow", 8, 0xFFFFFF);           // field line, goal net
    public static final MapColor f_283913_ = new MapColor("color_red", 28, 0x993333);     // red goal/seat
    public static final MapColor f_283743_ = new MapColor("color_blue", 25, 0x334CB2);    // blue goal/seat
    public static final MapColor f_283906_ = new MapColor("metal", 6, 0xA7A7A7);          // goal post
    public static final MapColor f_283825_ = new MapColor("color_black", 29, 0x191919);   // scoreboard
    public static final MapColor f_283832_ = new MapColor("color_yellow", 18, 0xE5E533);  // yellow seat, lamp
    public static final MapColor f_283889_ = new MapColor("color_purple", 24, 0x7F3FB2);  // purple seat
    public static final MapColor f_283750_ = new MapColor("color_orange", 15, 0xD87F33);  // orange seat
    public static final MapColor f_283947_ = new MapColor("stone", 11, 0x707070);         // stadium wall
    public static final MapColor f_283869_ = new MapColor("color_gray", 21, 0x4C4C4C);    // stadium roof
    public static final MapColor f_283757_ = new MapColor("gold", 30, 0xFAEE4D);          // trophy

    public final String name;
    public final int id;
    public final int col;

    public MapColor(String name, int id, int col) {
        this.name = name;
        this.id = id;
        this.col = col;
    }

    @Override
    public String toString() { return name; }
}
