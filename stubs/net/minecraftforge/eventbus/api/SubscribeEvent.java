// Stand-in for the host's net.minecraftforge.eventbus.api.SubscribeEvent (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.eventbus.api;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
@java.lang.annotation.Target(java.lang.annotation.ElementType.METHOD)
public @interface SubscribeEvent {
}
