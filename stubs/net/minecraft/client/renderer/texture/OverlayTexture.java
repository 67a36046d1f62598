// Stand-in for the host's net.minecraft.client.renderer.texture.OverlayTexture (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
}
