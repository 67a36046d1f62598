// Stand-in for the host's net.minecraftforge.event.entity.player.PlayerInteractEvent (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class PlayerInteractEvent extends PlayerEvent {
    private final InteractionHand hand;

    public PlayerInteractEvent(Player player, InteractionHand hand) {
        super(player);
        this.hand = hand;
    }

    public InteractionHand getHand() { return hand; }

    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;

        /**
         * Keeps only player, hand and target; Forge also records the target's block position.
         */
        public EntityInteract(Player player, InteractionHand hand, Entity target) {
            super(player, hand);
            this.target = target;
        }

        public Entity getTarget() { return target; }
    }
}
