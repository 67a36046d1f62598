// Stand-in for the host's net.minecraft.world.level.material.MapColor (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.material;

public class MapColor {
}
