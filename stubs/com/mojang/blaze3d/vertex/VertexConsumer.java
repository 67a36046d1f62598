// Stand-in for the host's com.mojang.blaze3d.vertex.VertexConsumer (not the real code): a plain version of what ZallaZo calls.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
