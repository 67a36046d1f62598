// Stand-in for the host's net.minecraft.world.damagesource.DamageSource (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.damagesource;

public class DamageSource {
}
