// Stand-in for the host's net.minecraft.client.renderer.RenderType (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.renderer;

public class RenderType {
}
