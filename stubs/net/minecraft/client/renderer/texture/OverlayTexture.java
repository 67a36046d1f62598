// Stand-in for the host's net.minecraft.client.renderer.texture.OverlayTexture (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** No hurt/white flash: u 0, v 10 packed as v << 16 | u. */
    public static final int f_118083_ = 10 << 16;
}
