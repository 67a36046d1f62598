// Stand-in for the host's net.minecraft.world.entity.player.Abilities (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.entity.player;

public class Abilities {
    /** instabuild (creative: using an item does not use it up) */
    public boolean f_35937_;
}
