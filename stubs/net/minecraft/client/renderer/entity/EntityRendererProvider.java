// Stand-in for the host's net.minecraft.client.renderer.entity.EntityRendererProvider (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.resources.model.ModelManager;

@FunctionalInterface
public interface EntityRendererProvider<T extends net.minecraft.world.entity.Entity> {
    EntityRenderer<T> m_174009_(Context context);

    class Context {
        private final ModelManager models = new ModelManager();

        /** bakeLayer: every layer the mod asks for is a humanoid, grown by the layer's amount. */
        public ModelPart m_174023_(ModelLayerLocation layer) { return HumanoidModel.mesh(layer.grow); }

        /** getModelManager. */
        public ModelManager m_266367_() { return models; }
    }
}
