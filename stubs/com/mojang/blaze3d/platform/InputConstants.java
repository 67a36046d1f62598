// Stand-in for the host's com.mojang.blaze3d.platform.InputConstants (not the real code): a plain version of what ZallaZo calls.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type { KEYSYM, SCANCODE, MOUSE }
}
