// Stand-in for the host's net.minecraft.world.item.BlockItem (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** The item form of a block: placing it sets the block's placement state at the clicked position. */
public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    /** getBlock */
    public Block m_40614_() { return block; }

    /**
     * place: only into a replaceable position; takes one from the stack unless the player builds
     * instantly (creative).
     */
    public InteractionResult m_40576_(BlockPlaceContext context) {
        Level level = context.getLevel();
        if (!level.m_8055_(context.getClickedPos()).m_247087_()) return InteractionResult.FAIL;
        BlockState state = block.m_5573_(context);
        if (state == null) return InteractionResult.FAIL;
        level.m_7731_(context.getClickedPos(), state, 11);
        Player player = context.getPlayer();
        if (player == null || !player.m_150110_().f_35937_) context.getItemInHand().m_41774_(1);
        return level.f_46443_ ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
    }
}
