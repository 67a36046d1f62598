// Stand-in for the host's net.minecraft.world.level.block.SoundType (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.block;

/** A block's sound group, by name only (no sounds are played). Names of the constants are guesses. */
public class SoundType {
    public static final SoundType f_56736_ = new SoundType("wood");
    public static final SoundType f_56740_ = new SoundType("grass");
    public static final SoundType f_56742_ = new SoundType("stone");
    public static final SoundType f_56743_ = new SoundType("metal");
    public static final SoundType f_56744_ = new SoundType("glass");
    public static final SoundType f_56745_ = new SoundType("wool");

    public final String name;

    public SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }
}
