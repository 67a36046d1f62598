// Stand-in for the host's net.minecraft.util.Mth (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.util;

public final class Mth {
}
