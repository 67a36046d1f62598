// Stand-in for the host's net.minecraft.world.entity.ai.goal.Goal (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

/** A mob behaviour: the selector starts it when canUse holds and ticks it while canContinueToUse holds. */
public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    /** canUse */
    public abstract boolean m_8036_();

    /** canContinueToUse */
    public boolean m_8045_() { return m_8036_(); }

    /** tick */
    public void m_8037_() {}

    /** setFlags */
    public void m_7021_(EnumSet<Flag> flags) {
        this.flags.clear();
        this.flags.addAll(flags);
    }

    public EnumSet<Flag> getFlags() { return flags; }

    public enum Flag { MOVE, LOOK, JUMP, TARGET }
}
