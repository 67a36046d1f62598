// Stand-in for the host's net.minecraft.util.RandomSource (not the real code): a plain random number source.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random;

    private RandomSource(Random random) { this.random = random; }

    public static RandomSource create() { return new RandomSource(new Random()); }

    public static RandomSource create(long seed) { return new RandomSource(new Random(seed)); }

    /** nextBoolean */
    public boolean m_188499_() { return random.nextBoolean(); }

    /** nextDouble */
    public double m_188500_() { return random.nextDouble(); }

    /** nextFloat */
    public float m_188501_() { return random.nextFloat(); }

    /** nextInt(bound) */
    public int m_188503_(int bound) { return random.nextInt(bound); }
}
