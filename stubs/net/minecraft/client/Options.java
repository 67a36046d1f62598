// Stand-in for the host's net.minecraft.client.Options (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client;

public class Options {
    /** languageCode. */
    public String f_92075_ = "en_us";
    /** hideGui (F1). */
    public boolean f_92062_;
}
