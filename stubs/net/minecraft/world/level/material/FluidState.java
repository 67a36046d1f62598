// Stand-in for the host's net.minecraft.world.level.material.FluidState (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.material;

/** The stand-in world has no fluids: every block's fluid state is EMPTY. */
public final class FluidState {
    public static final FluidState EMPTY = new FluidState();

    private FluidState() {
    }

    /** isEmpty */
    public boolean m_76178_() { return this == EMPTY; }
}
