// Stand-in for the host's net.minecraft.client.renderer.RenderType (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds only a name and a texture, with none of the host's shader, blend or buffer state.
 */
public class RenderType {
    private static final RenderType CUTOUT = new RenderType("cutout", null);
    private static final Map<ResourceLocation, RenderType> ENTITY = new HashMap<>();
    public final String name;
    public final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) { this.name = name; this.texture = texture; }

    public static RenderType m_110463_() { return CUTOUT; }

    public static RenderType m_110458_(ResourceLocation texture) {
        return ENTITY.computeIfAbsent(texture, t -> new RenderType("entity_cutout_no_cull", t));
    }

    @Override
    public String toString() { return texture == null ? name : name + "[" + texture + "]"; }
}
