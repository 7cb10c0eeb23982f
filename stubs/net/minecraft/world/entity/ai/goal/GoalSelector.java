// Stand-in for the game's GoalSelector: each tick stops goals that can't continue, starts those that can use
// in priority order unless a higher-priority running goal holds one of their flags, then ticks the running ones.
// Between those ticks, tickRunningGoals(false) ticks only the running goals that need an update every tick.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        this.goals.add(new Entry(priority, goal));
        this.goals.sort(Comparator.comparingInt(entry -> entry.priority));
    }

    public void tick() {
        for (Entry entry : this.goals) {
            if (entry.running && !entry.goal.m_8045_()) {
                entry.running = false;
                entry.goal.m_8041_();
            }
        }
        for (Entry entry : this.goals) {
            if (!entry.running && !this.blocked(entry) && entry.goal.m_8036_()) {
                entry.running = true;
                entry.goal.m_8056_();
            }
        }
        this.tickRunningGoals(true);
    }

    public void tickRunningGoals(boolean all) {
        for (Entry entry : this.goals) {
            if (entry.running && (all || entry.goal.m_183429_())) {
                entry.goal.m_8037_();
            }
        }
    }

    private boolean blocked(Entry entry) {
        return this.goals.stream().anyMatch(other -> other.running && other.priority < entry.priority
                && !Collections.disjoint(other.goal.getFlags(), entry.goal.getFlags()));
    }

    private static final class Entry {
        private final int priority;
        private final Goal goal;
        private boolean running;

        private Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
