// Stand-in for the host's net.minecraft.world.level.block.state.BlockBehaviour (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** The overridable per-state behaviour of a block, with the defaults a plain block has. */
public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public Properties properties() { return properties; }

    /** getShape: a full block unless overridden. */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    /** getCollisionShape: the shape when the block has collision, else empty. */
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return properties.hasCollision ? m_5940_(state, level, pos, context) : Shapes.m_83040_();
    }

    /** use (right-click on the block) */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        return InteractionResult.PASS;
    }

    /** rotate */
    public BlockState m_6843_(BlockState state, Rotation rotation) { return state; }

    /** mirror */
    public BlockState m_6943_(BlockState state, Mirror mirror) { return state; }

    /** getRenderShape */
    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    /** getShadeBrightness (guess: 1.0 for blocks without collision, 0.2 otherwise). */
    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) {
        return properties.hasCollision ? 0.2F : 1.0F;
    }

    /** propagatesSkylightDown (plain: blocks without collision let skylight through). */
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        return !properties.hasCollision;
    }

    public static class Properties {
        MapColor mapColor = MapColor.NONE;
        float destroyTime;
        float explosionResistance;
        SoundType soundType = SoundType.f_56742_;
        boolean hasCollision = true;
        boolean requiresCorrectTool;
        boolean air;
        boolean replaceable;
        boolean water;
        ToIntFunction<BlockState> lightEmission = state -> 0;

        /** of() */
        public static Properties m_284310_() { return new Properties(); }

        /** mapColor */
        public Properties m_284180_(MapColor color) { this.mapColor = color; return this; }

        /** strength: destroy time and explosion resistance both. */
        public Properties m_60978_(float strength) {
            this.destroyTime = strength;
            this.explosionResistance = strength;
            return this;
        }

        /** sound */
        public Properties m_60918_(SoundType sound) { this.soundType = sound; return this; }

        /** noCollission */
        public Properties m_60955_() { this.hasCollision = false; return this; }

        /** requiresCorrectToolForDrops */
        public Properties m_60999_() { this.requiresCorrectTool = true; return this; }

        /** lightLevel */
        public Properties m_60953_(ToIntFunction<BlockState> light) { this.lightEmission = light; return this; }

        /** For the host's vanilla blocks. */
        public Properties air() { this.air = true; this.replaceable = true; this.hasCollision = false; return this; }

        public Properties replaceable() { this.replaceable = true; return this; }

        /** Water: a fluid with no collision that a placed block replaces. */
        public Properties water() { this.water = true; this.replaceable = true; this.hasCollision = false; return this; }

        public MapColor mapColor() { return mapColor; }
        public float destroyTime() { return destroyTime; }
        public float explosionResistance() { return explosionResistance; }
        public SoundType soundType() { return soundType; }
        public boolean hasCollision() { return hasCollision; }
        public boolean requiresCorrectTool() { return requiresCorrectTool; }
        public boolean isAir() { return air; }
        public boolean isReplaceable() { return replaceable; }
        public boolean isWater() { return water; }
        public int lightLevel(BlockState state) { return lightEmission.applyAsInt(state); }
    }
}
