// Stand-in for the host's net.minecraft.client.resources.DefaultPlayerSkin (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.resources;

public class DefaultPlayerSkin {
}
