// Stand-in for the host's net.minecraftforge.fml.loading.FMLEnvironment (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.fml.loading;

public class FMLEnvironment {
}
