// Stand-in for the host's net.minecraft.network.syncher.EntityDataSerializers (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    /** BYTE */
    public static final EntityDataSerializer<Byte> f_135027_ = new EntityDataSerializer<>() {};
}
