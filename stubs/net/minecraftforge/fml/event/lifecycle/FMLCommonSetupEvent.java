// Stand-in for the host's net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
