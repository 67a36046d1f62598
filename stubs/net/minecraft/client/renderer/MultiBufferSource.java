// Stand-in for the host's net.minecraft.client.renderer.MultiBufferSource (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);
}
