// Stand-in for the host's net.minecraft.world.item.context.BlockPlaceContext (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Placing a block item by clicking a face: the block goes into the clicked block when that is
 * replaceable, else next to it on the clicked face. The horizontal direction is the placer's facing.
 */
public class BlockPlaceContext {
    private final Level level;
    private final Player player;
    private final InteractionHand hand;
    private final ItemStack stack;
    private final BlockHitResult hit;
    private final BlockPos pos;

    public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.stack = stack;
        this.hit = hit;
        BlockPos clicked = hit.m_82425_();
        this.pos = level.m_8055_(clicked).m_247087_() ? clicked : clicked.m_121945_(hit.m_82434_());
    }

    /** getHorizontalDirection: from the player's yaw (0 south, 90 west, 180 north, 270 east); north without a player. */
    public Direction m_8125_() {
        if (player == null) return Direction.NORTH;
        int quarter = (int) Math.floor(player.m_146908_() / 90.0 + 0.5) & 3;
        return new Direction[]{Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST}[quarter];
    }

    public BlockPos getClickedPos() { return pos; }

    public BlockHitResult getHitResult() { return hit; }

    public Level getLevel() { return level; }

    public Player getPlayer() { return player; }

    public InteractionHand getHand() { return hand; }

    public ItemStack getItemInHand() { return stack; }
}
