// Stand-in for the host's net.minecraftforge.api.distmarker.Dist (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
