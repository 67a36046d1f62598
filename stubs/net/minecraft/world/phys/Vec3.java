// Stand-in for the host's net.minecraft.world.phys.Vec3 (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.phys;

public class Vec3 {
}
