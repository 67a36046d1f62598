// Stand-in for the host's net.minecraft.world.phys.shapes.CollisionContext (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    /** empty(): a context tied to no entity */
    static CollisionContext m_82749_() { return new CollisionContext() {}; }
}
