// Stand-in for the host's net.minecraft.network.syncher.SynchedEntityData (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

/** An entity's synced values by accessor id. Server and client share the one entity, so nothing is sent. */
public class SynchedEntityData {
    private static int nextId;
    private final Map<Integer, Object> values = new HashMap<>();

    public SynchedEntityData() {}

    public SynchedEntityData(Entity entity) {}

    /** defineId: a new accessor with an id unique in this JVM */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<?> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(nextId++, serializer);
    }

    /** define(accessor, initial value) */
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key.getId())) throw new IllegalArgumentException("Duplicate id value for " + key.getId());
        values.put(key.getId(), value);
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key.getId())) throw new IllegalArgumentException("Unknown data id " + key.getId());
        return (T) values.get(key.getId());
    }

    /** set */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        if (!values.containsKey(key.getId())) throw new IllegalArgumentException("Unknown data id " + key.getId());
        values.put(key.getId(), value);
    }
}
