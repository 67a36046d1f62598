// Stand-in for the host's net.minecraft.core.Direction (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.core;

public enum Direction {
    ;

    public enum Axis { X, Y, Z }
}
