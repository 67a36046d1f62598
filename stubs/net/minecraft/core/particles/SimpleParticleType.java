// Stand-in for the host's net.minecraft.core.particles.SimpleParticleType (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(String name) { super(name); }
}
