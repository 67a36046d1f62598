// Stand-in for the host's net.minecraft.client.resources.DefaultPlayerSkin (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.resources;

import net.minecraft.resources.ResourceLocation;

public class DefaultPlayerSkin {
    private static final ResourceLocation STEVE = new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");

    /** getDefaultSkin. */
    public static ResourceLocation m_118626_() { return STEVE; }
}
