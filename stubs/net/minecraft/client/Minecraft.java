// Stand-in for the host's net.minecraft.client.Minecraft (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client;

public class Minecraft {
}
