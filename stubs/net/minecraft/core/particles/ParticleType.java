// Stand-in for the host's net.minecraft.core.particles.ParticleType (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    private final String name;

    public ParticleType(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
