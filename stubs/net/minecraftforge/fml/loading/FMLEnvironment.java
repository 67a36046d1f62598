// Stand-in for the host's net.minecraftforge.fml.loading.FMLEnvironment (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.fml.loading;

public class FMLEnvironment {
    /** One JVM holds client and server (single player). */
    public static final net.minecraftforge.api.distmarker.Dist dist = net.minecraftforge.api.distmarker.Dist.CLIENT;
}
