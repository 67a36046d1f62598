// Stand-in for the host's net.minecraft.client.resources.model.ModelManager (not the real code): only passed along to the armour layer.
package net.minecraft.client.resources.model;

public class ModelManager {
}
