// Stand-in for the host's net.minecraftforge.registries.ForgeRegistries (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.registries;

public class ForgeRegistries {
}
