// Stand-in for the host's net.minecraft.client.renderer.MultiBufferSource (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
