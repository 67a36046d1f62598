// Stand-in for the host's net.minecraft.util.GsonHelper (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.util;

public final class GsonHelper {
}
