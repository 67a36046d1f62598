// Stand-in for the host's net.minecraft.sounds.SoundSource (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT, VOICE
}
