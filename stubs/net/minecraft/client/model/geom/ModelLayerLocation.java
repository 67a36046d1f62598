// Stand-in for the host's net.minecraft.client.model.geom.ModelLayerLocation (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public final class ModelLayerLocation {
    public final ResourceLocation model;
    public final String layer;
    /** How far the cubes grow on every side, in model pixels (armour layers sit outside the body). */
    public final float grow;

    public ModelLayerLocation(ResourceLocation model, String layer, float grow) {
        this.model = model;
        this.layer = layer;
        this.grow = grow;
    }

    @Override
    public String toString() { return model + "#" + layer; }
}
