// Stand-in for the host's net.minecraft.client.model.geom.ModelLayers (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.model.geom;

public final class ModelLayers {
}
