// Stand-in for the host's net.minecraft.client.model.geom.ModelLayerLocation (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.model.geom;

public class ModelLayerLocation {
}
