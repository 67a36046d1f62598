// Stand-in for the host's net.minecraft.network.syncher.EntityDataAccessor (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
    private final int id;
    private final EntityDataSerializer<T> serializer;

    public EntityDataAccessor(int id, EntityDataSerializer<T> serializer) { this.id = id; this.serializer = serializer; }

    public int getId() { return id; }
    public EntityDataSerializer<T> getSerializer() { return serializer; }

    @Override public boolean equals(Object o) { return o instanceof EntityDataAccessor<?> a && a.id == id; }
    @Override public int hashCode() { return id; }
}
