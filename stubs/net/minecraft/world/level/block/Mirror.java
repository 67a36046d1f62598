// Stand-in for the host's net.minecraft.world.level.block.Mirror (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.block;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;
}
