// Stand-in for the host's net.minecraft.client.renderer.entity.RenderLayerParent (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.resources.ResourceLocation;

public interface RenderLayerParent<T extends net.minecraft.world.entity.Entity, M extends EntityModel<T>> {
    /** getModel. */
    M m_7200_();

    ResourceLocation m_5478_(T entity);
}
