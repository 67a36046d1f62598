// Stand-in for the host's net.minecraft.world.InteractionResult (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, CONSUME_PARTIAL, PASS, FAIL
}
