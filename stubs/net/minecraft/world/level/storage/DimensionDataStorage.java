// Stand-in for the host's net.minecraft.world.level.storage.DimensionDataStorage (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.storage;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

/** SavedData by name, kept as <folder>/<name>.dat ({"data": the data's tag}). */
public class DimensionDataStorage {
    private final File folder;
    private final Map<String, SavedData> cache = new LinkedHashMap<>();

    public DimensionDataStorage(File folder) { this.folder = folder; }

    private File file(String name) { return new File(folder, name + ".dat"); }

    /** computeIfAbsent: the cached data, else the file read through load, else a new one from the factory. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> factory, String name) {
        SavedData data = cache.get(name);
        if (data == null) {
            File f = file(name);
            CompoundTag tag = null;
            if (f.isFile()) {
                try {
                    tag = NbtIo.read(f);
                } catch (Exception e) {
                    throw new RuntimeException("cannot read " + f, e);
                }
            }
            data = tag != null ? load.apply(tag.m_128469_("data")) : factory.get();
            cache.put(name, data);
        }
        return (T) data;
    }

    /** Writes every dirty SavedData to its file. */
    public void save() {
        folder.mkdirs();
        cache.forEach((name, data) -> {
            if (!data.isDirty()) return;
            CompoundTag root = new CompoundTag();
            root.m_128365_("data", data.m_7176_(new CompoundTag()));
            try {
                NbtIo.write(root, file(name));
            } catch (Exception e) {
                throw new RuntimeException("cannot write " + file(name), e);
            }
            data.setDirty(false);
        });
    }
}
