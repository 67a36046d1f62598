// Stand-in for the host's net.minecraft.world.entity.EntityType (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** An entity kind: its factory, category, box size and id. Tracking range and update interval only matter to a network, so the builder drops them. */
public class EntityType<T extends Entity> {
    private final EntityFactory<T> factory;
    public final MobCategory category;
    public final float width, height;
    public final String id;

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, String id) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.id = id;
    }

    /** create(level) */
    public T m_20615_(Level level) { return factory.create(this, level); }

    @Override public String toString() { return id; }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        /** of(factory, category) */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        /** sized(width, height) */
        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** clientTrackingRange */
        public Builder<T> m_20702_(int chunks) { return this; }

        /** updateInterval */
        public Builder<T> m_20717_(int ticks) { return this; }

        public Builder<T> setShouldReceiveVelocityUpdates(boolean value) { return this; }

        /** build(id) */
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, category, width, height, id); }
    }
}
