/*
 * Provides a seat entity tied to a block position. getOrCreate reuses any SeatEntity already
 * inside that block's box or spawns a new one. m_8119_ then calls m_146870_ on the seat once
 * m_20197_ is empty, on the side where f_46443_ is false.
 */
package com.zallazo.entity;

import com.zallazo.registry.ModEntities;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkHooks;

public class SeatEntity extends Entity {
    public SeatEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
        this.m_20242_(true);
        this.f_19794_ = true;
    }

    public static SeatEntity getOrCreate(Level level, BlockPos pos) {
        // Returns null when f_46443_ is true, so callers must handle a null seat.
        if (level.f_46443_) return null;
        AABB box = new AABB(pos);
        // Only the first match in the one-block box is reused, so repeated calls for one position
        // share a seat.
        Optional<SeatEntity> existing = level.m_45976_(SeatEntity.class, box).stream().findFirst();
        if (existing.isPresent()) return existing.get();

        SeatEntity seat = new SeatEntity(ModEntities.SEAT.get(), level);
        // For pos (3, 64, -2) the seat goes to (3.5, 64.35, -1.5): centred in x and z, 0.35 above
        // the block's base.
        seat.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.35, pos.m_123343_() + 0.5, 0f, 0f);
        level.m_7967_(seat);
        return seat;
    }

    @Override
    public void m_8119_() {
        // This return skips super.m_8119_ after m_146870_.
        if (!this.m_9236_().f_46443_ && this.m_20197_().isEmpty()) {
            this.m_146870_();
            return;
        }
        super.m_8119_();
    }

    /**
     * These are empty, so the seat writes and reads nothing in the tag.
     */
    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}
    @Override public boolean m_142391_() { return false; }
    @Override public boolean m_6094_() { return false; }
    @Override public boolean m_5829_() { return false; }
    @Override public boolean m_6087_() { return false; }
    public boolean shouldRiderSit() { return true; }
    @Override public double m_6048_() { return 0.0; }
    /**
     * Forge's spawning packet is used to send this entity to clients.
     */
    @Override public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }
}
