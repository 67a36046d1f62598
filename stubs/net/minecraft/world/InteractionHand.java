// Stand-in for the host's net.minecraft.world.InteractionHand (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
