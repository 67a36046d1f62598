// Stand-in for the host's net.minecraft.core.Vec3i (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
}
