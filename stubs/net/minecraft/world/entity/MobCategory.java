// Stand-in for the host's net.minecraft.world.entity.MobCategory (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, AMBIENT, MISC
}
