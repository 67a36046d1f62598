// Stand-in for the host's net.minecraft.core.particles.ParticleTypes (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.core.particles;

public class ParticleTypes {
    /** block (bounce dust) */
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>("minecraft:block");
    /** used for slide/whistle puffs (name guessed) */
    public static final SimpleParticleType f_123796_ = new SimpleParticleType("minecraft:cloud");
    /** used for the crossover dodge (name guessed) */
    public static final SimpleParticleType f_123797_ = new SimpleParticleType("minecraft:crit");
}
