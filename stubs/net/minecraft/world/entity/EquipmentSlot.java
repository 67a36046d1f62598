// Stand-in for the host's net.minecraft.world.entity.EquipmentSlot (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD
}
