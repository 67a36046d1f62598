// Stand-in for the host's net.minecraft.nbt.NbtIo (not the real code): reads and writes a CompoundTag in a simple format of its own.
package net.minecraft.nbt;

import java.io.*;
import java.util.Map;
import java.util.UUID;

/**
 * Uses a layout of its own rather than the standard NBT binary format, so its files and the game's
 * cannot be read by each other. A compound here is an entry count followed by key, type byte and
 * value for each entry, where NBT writes a type byte before each name and closes the compound with
 * an end tag.
 */
public class NbtIo {
    private NbtIo() {}

    public static void write(CompoundTag tag, File file) throws IOException {
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            writeCompound(tag, out);
        }
    }

    /** null when the file does not exist */
    public static CompoundTag read(File file) throws IOException {
        if (!file.exists()) return null;
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            return readCompound(in);
        }
    }

    private static void writeCompound(CompoundTag tag, DataOutputStream out) throws IOException {
        out.writeInt(tag.values.size());
        for (Map.Entry<String, Object> e : tag.values.entrySet()) {
            out.writeUTF(e.getKey());
            writeValue(e.getValue(), out);
        }
    }

    private static void writeValue(Object v, DataOutputStream out) throws IOException {
        if (v instanceof Byte b) { out.writeByte(1); out.writeByte(b); }
        else if (v instanceof Integer i) { out.writeByte(3); out.writeInt(i); }
        else if (v instanceof Long l) { out.writeByte(4); out.writeLong(l); }
        else if (v instanceof Float f) { out.writeByte(5); out.writeFloat(f); }
        else if (v instanceof Double d) { out.writeByte(6); out.writeDouble(d); }
        else if (v instanceof String s) { out.writeByte(8); out.writeUTF(s); }
        else if (v instanceof ListTag l) {
            // Each list element carries its own type byte here, unlike NBT, which writes the
            // element type once for the whole list before its length.
            out.writeByte(9); out.writeInt(l.size());
            for (Tag t : l) writeValue(t, out);
        }
        else if (v instanceof CompoundTag c) { out.writeByte(10); writeCompound(c, out); }
        else if (v instanceof UUID u) { out.writeByte(11); out.writeLong(u.getMostSignificantBits()); out.writeLong(u.getLeastSignificantBits()); }
        else throw new IOException("Cannot write " + v);
    }

    private static CompoundTag readCompound(DataInputStream in) throws IOException {
        CompoundTag tag = new CompoundTag();
        int n = in.readInt();
        for (int i = 0; i < n; i++) {
            String key = in.readUTF();
            tag.values.put(key, readValue(in));
        }
        return tag;
    }

    private static Object readValue(DataInputStream in) throws IOException {
        byte type = in.readByte();
        switch (type) {
            case 1: return in.readByte();
            case 3: return in.readInt();
            case 4: return in.readLong();
            case 5: return in.readFloat();
            case 6: return in.readDouble();
            case 8: return in.readUTF();
            case 9: {
                ListTag l = new ListTag();
                int n = in.readInt();
                for (int i = 0; i < n; i++) l.add((Tag) readValue(in));
                return l;
            }
            case 10: return readCompound(in);
            case 11: return new UUID(in.readLong(), in.readLong());
            default: throw new IOException("Unknown value type " + type);
        }
    }
}
