// Stand-in for the host's net.minecraft.world.entity.MoverType (not the real code): who moves an entity.
package net.minecraft.world.entity;

public enum MoverType {
    SELF, PLAYER
}
