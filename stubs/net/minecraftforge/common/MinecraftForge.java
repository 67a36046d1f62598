// Stand-in for the host's net.minecraftforge.common.MinecraftForge (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.common;

public class MinecraftForge {
    /** The game (Forge) bus. */
    public static final net.minecraftforge.eventbus.api.IEventBus EVENT_BUS = new net.minecraftforge.eventbus.EventBus();
}
