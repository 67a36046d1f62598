// Stand-in for the host's net.minecraft.ChatFormatting (not the real code): a plain version of what ZallaZo calls.
package net.minecraft;

public enum ChatFormatting {
    ;
}
