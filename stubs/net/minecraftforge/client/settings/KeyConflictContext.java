// Stand-in for the host's net.minecraftforge.client.settings.KeyConflictContext (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.client.settings;

public enum KeyConflictContext implements IKeyConflictContext {
    UNIVERSAL, GUI, IN_GAME
}
