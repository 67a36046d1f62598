// Stand-in for the host's net.minecraft.sounds.SoundEvents (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.sounds;

public class SoundEvents {
}
