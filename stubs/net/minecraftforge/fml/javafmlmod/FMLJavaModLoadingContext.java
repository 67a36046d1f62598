// Stand-in for the host's net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.fml.javafmlmod;

public class FMLJavaModLoadingContext {
}
