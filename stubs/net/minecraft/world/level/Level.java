// Stand-in for the host's net.minecraft.world.level.Level (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** One flat world: blocks in a map over a superflat default, block entities by position, entities in a list. */
public abstract class Level implements BlockGetter {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.create(
            ResourceKey.createRegistryKey(new net.minecraft.resources.ResourceLocation("minecraft", "dimension")),
            new net.minecraft.resources.ResourceLocation("minecraft", "overworld"));

    /** isClientSide. */
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.create();
    protected final Map<BlockPos, BlockState> blocks;
    protected final Map<BlockPos, BlockEntity> blockEntities;
    protected final List<Entity> entityList;

    /** A level sharing another's blocks and entities (the client's view of the server level) when shared is not null. */
    protected Level(boolean clientSide, Level shared) {
        this.f_46443_ = clientSide;
        this.blocks = shared != null ? shared.blocks : new HashMap<>();
        this.blockEntities = shared != null ? shared.blockEntities : new LinkedHashMap<>();
        this.entityList = shared != null ? shared.entityList : new ArrayList<>();
    }

    public boolean m_5776_() { return f_46443_; }

    /** Superflat: bedrock y=-64, dirt y=-63..-62, grass_block y=-61, air above (the ground surface is y=-60). */
    public static BlockState flatDefault(int y) {
        if (y == -64) return Blocks.f_50752_.m_49966_();
        if (y == -63 || y == -62) return Blocks.f_50493_.m_49966_();
        if (y == -61) return Blocks.f_50440_.m_49966_();
        return Blocks.f_50016_.m_49966_();
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : flatDefault(pos.m_123342_());
    }

    /** setBlock: a block entity comes with an EntityBlock's state and goes with its block. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        blocks.put(pos, state);
        BlockEntity be = blockEntities.get(pos);
        if (be != null && old.m_60734_() != state.m_60734_()) {
            blockEntities.remove(pos);
            be = null;
        }
        if (be != null) {
            be.m_155250_(state);
        } else if (state.m_60734_() instanceof EntityBlock eb) {
            be = eb.m_142194_(pos, state);
            if (be != null) {
                be.m_142339_(this);
                blockEntities.put(pos, be);
            }
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    @Override
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /** Host helper: the live entities. */
    public List<Entity> entities() {
        List<Entity> live = new ArrayList<>();
        for (Entity e : entityList) if (!e.m_213877_()) live.add(e);
        return live;
    }

    public boolean m_7967_(Entity entity) {
        if (!entityList.contains(entity)) entityList.add(entity);
        return true;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities()) if (type.isInstance(e) && e.m_20191_().m_82381_(box)) out.add(type.cast(e));
        return out;
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities()) if (e != except && e.m_20191_().m_82381_(box) && filter.test(e)) out.add(e);
        return out;
    }

    /** getBlockCollisions: the world-placed collision boxes of the blocks that overlap the box, one shape each. */
    public Iterable<VoxelShape> m_186431_(Entity entity, AABB box) {
        List<VoxelShape> out = new ArrayList<>();
        for (int x = (int) Math.floor(box.f_82288_); x <= (int) Math.floor(box.f_82291_); x++)
            for (int y = (int) Math.floor(box.f_82289_) - 1; y <= (int) Math.floor(box.f_82292_); y++)
                for (int z = (int) Math.floor(box.f_82290_); z <= (int) Math.floor(box.f_82293_); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    for (AABB part : m_8055_(pos).m_60812_(this, pos).m_83299_()) {
                        AABB placed = part.m_82338_(pos);
                        if (placed.m_82381_(box)) out.add(Shapes.m_83064_(placed));
                    }
                }
        return out;
    }

    /** noCollision(entity, box): no block collision box overlaps it. */
    public boolean m_45756_(Entity entity, AABB box) { return !m_186431_(entity, box).iterator().hasNext(); }

    /** noCollision(box). */
    public boolean m_45772_(AABB box) { return m_45756_(null, box); }

    /** A sound played in this level: nothing is heard in the stand-in, each is kept here for reading. */
    public record PlayedSound(SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public final List<PlayedSound> playedSounds = new ArrayList<>();

    /** playSound at a position. */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(new PlayedSound(sound, source, volume, pitch));
    }

    /** playSound at an entity. */
    public void m_6269_(Player player, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(new PlayedSound(sound, source, volume, pitch));
    }
}
