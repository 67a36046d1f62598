// Stand-in for the host's net.minecraft.client.renderer.entity.EntityRendererProvider (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.renderer.entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends net.minecraft.world.entity.Entity> {
    EntityRenderer<T> m_174009_(Context context);

    class Context {
    }
}
