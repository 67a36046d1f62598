// Stand-in for the host's net.minecraftforge.client.settings.IKeyConflictContext (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
}
