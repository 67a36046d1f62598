// Stand-in for the host's net.minecraft.server.level.ServerLevel (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

/** The one overworld of the server (not client side). */
public class ServerLevel extends net.minecraft.world.level.Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, java.io.File dataFolder) {
        super(false, null);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataFolder);
    }

    public MinecraftServer m_7654_() { return server; }

    public DimensionDataStorage m_8895_() { return dataStorage; }

    public Entity m_8791_(UUID id) {
        for (Entity e : entities()) if (e.m_20148_().equals(id)) return e;
        return null;
    }

    /** sendParticles: nothing is drawn; returns the count asked for. */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count,
                                                    double dx, double dy, double dz, double speed) {
        return count;
    }

    /** getSharedSpawnPos: the world origin on the flat ground surface. */
    public BlockPos m_220360_() { return new BlockPos(0, -60, 0); }

    /** One server tick of the level: each live entity's tick (mobs run their goals there), then the block entity tickers. */
    public void tick() {
        for (Entity e : new ArrayList<>(entityList)) if (!e.m_213877_()) e.tickHost();
        entityList.removeIf(Entity::m_213877_);
        for (Map.Entry<BlockPos, BlockEntity> entry : new ArrayList<>(blockEntities.entrySet())) tickBlockEntity(entry.getKey(), entry.getValue());
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(BlockPos pos, T be) {
        if (blockEntities.get(pos) != be) return;
        BlockState state = m_8055_(pos);
        if (!(state.m_60734_() instanceof EntityBlock eb)) return;
        BlockEntityTicker<T> ticker = eb.m_142354_(this, state, (net.minecraft.world.level.block.entity.BlockEntityType<T>) be.m_58903_());
        if (ticker != null) ticker.m_155252_(this, pos, state, be);
    }
}
