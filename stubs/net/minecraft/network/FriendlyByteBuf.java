// Stand-in for the host's net.minecraft.network.FriendlyByteBuf (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** A growable byte array with a write index and a read index (no netty). */
public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int writeIndex, readIndex;

    public FriendlyByteBuf writeByte(int v) {
        if (writeIndex == data.length) data = Arrays.copyOf(data, data.length * 2);
        data[writeIndex++] = (byte) v;
        return this;
    }

    public byte readByte() {
        if (readIndex >= writeIndex) throw new IndexOutOfBoundsException("No bytes left to read");
        return data[readIndex++];
    }

    public FriendlyByteBuf writeBoolean(boolean v) { return writeByte(v ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }

    public FriendlyByteBuf writeInt(int v) {
        for (int shift = 24; shift >= 0; shift -= 8) writeByte(v >>> shift);
        return this;
    }

    public int readInt() {
        int v = 0;
        for (int i = 0; i < 4; i++) v = (v << 8) | (readByte() & 0xFF);
        return v;
    }

    public int readableBytes() { return writeIndex - readIndex; }

    /** writeUtf(text, maxLength): fails when the text is longer than maxLength characters */
    public FriendlyByteBuf m_130072_(String s, int maxLength) {
        if (s.length() > maxLength) throw new IllegalArgumentException("String too big (" + s.length() + " > " + maxLength + ")");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeInt(bytes.length);
        for (byte b : bytes) writeByte(b);
        return this;
    }

    /** readUtf(maxLength): fails when the text read is longer than maxLength characters */
    public String m_130136_(int maxLength) {
        int len = readInt();
        if (len < 0 || len > maxLength * 4 || len > readableBytes()) throw new IllegalStateException("Bad string length " + len);
        String s = new String(data, readIndex, len, StandardCharsets.UTF_8);
        readIndex += len;
        if (s.length() > maxLength) throw new IllegalStateException("String too big (" + s.length() + " > " + maxLength + ")");
        return s;
    }
}
