// Stand-in for the host's net.minecraftforge.common.MinecraftForge (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.common;

public class MinecraftForge {
}
