// Stand-in for the host's net.minecraft.world.entity.ai.goal.GoalSelector (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Goals by priority (lower first). A goal starts only when no running goal shares one of its flags. */
public class GoalSelector {
    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
    }

    private final List<Entry> goals = new ArrayList<>();

    /** addGoal */
    public void m_25352_(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(e -> e.priority));
    }

    /** Host: stop goals that cannot continue, start the free ones that can, tick the running ones. */
    public void tick() {
        for (Entry e : goals) if (e.running && !e.goal.m_8045_()) e.running = false;
        for (Entry e : goals) if (!e.running && free(e) && e.goal.m_8036_()) e.running = true;
        for (Entry e : goals) if (e.running) e.goal.m_8037_();
    }

    private boolean free(Entry e) {
        for (Entry o : goals) if (o.running && !Collections.disjoint(o.goal.getFlags(), e.goal.getFlags())) return false;
        return true;
    }

    public List<Goal> runningGoals() {
        List<Goal> out = new ArrayList<>();
        for (Entry e : goals) if (e.running) out.add(e.goal);
        return out;
    }
}
