// Stand-in for the host's net.minecraft.client.renderer.ItemBlockRenderTypes (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.level.block.Block;

public final class ItemBlockRenderTypes {
    public static final Map<Block, RenderType> LAYERS = new LinkedHashMap<>();

    public static void setRenderLayer(Block block, RenderType type) { LAYERS.put(block, type); }
}
