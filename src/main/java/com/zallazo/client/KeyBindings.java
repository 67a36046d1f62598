/*
 * Defines the mod's three key mappings, active only in game and grouped under one controls
 * category. Their defaults are V for the match menu, C for slide tackle and R for pass request.
 * ClientSetup registers them and ClientForgeEvents polls them each tick.
 */
package com.zallazo.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;
import org.lwjgl.glfw.GLFW;

public final class KeyBindings {

    public static final String CATEGORY = "key.categories.zallazo";

    public static final KeyMapping OPEN_MATCH_MENU = new KeyMapping(
            "key.zallazo.match_menu", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_V, CATEGORY);

    public static final KeyMapping SLIDE_TACKLE = new KeyMapping(
            "key.zallazo.slide_tackle", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_C, CATEGORY);

    public static final KeyMapping REQUEST_PASS = new KeyMapping(
            "key.zallazo.pass_request", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_R, CATEGORY);

    private KeyBindings() {
    }
}
