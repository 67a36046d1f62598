// Stand-in for the host's net.minecraft.world.level.material.FluidState (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.material;

/** EMPTY for every block but the host's water block, whose fluid state is WATER. */
public final class FluidState {
    public static final FluidState EMPTY = new FluidState();
    public static final FluidState WATER = new FluidState();

    private FluidState() {
    }

    /** isEmpty */
    public boolean m_76178_() { return this == EMPTY; }
}
