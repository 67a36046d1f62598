// Stand-in for the host's net.minecraft.world.entity.ai.goal.Goal (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    public enum Flag { MOVE, LOOK, JUMP, TARGET }
}
