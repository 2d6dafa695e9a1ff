/* Stand-in for Minecraft (not the real game): entity/ai/goal/PrioritizedGoal. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/ai/goal/PrioritizedGoal: a goal in a selector, with its priority and whether it runs. */
public final class class_4135 {
    private final int priority;
    private boolean running;

    public class_4135(int priority, class_1352 goal) {
        this.priority = priority;
        this.goal = goal;
    }
    /** the wrapped goal; GoalStripper reads this field by name */ public final class_1352 goal;

    /** getGoal */ public class_1352 method_19058() { return this.goal; }
    /** getPriority */ public int method_19057() { return this.priority; }
    /** isRunning */ public boolean method_19056() { return this.running; }
    /** canBeReplacedBy: a goal of higher priority (lower number) may take over a stoppable one */
    public boolean method_19055(class_4135 other) { return this.goal.method_6267() && other.priority < this.priority; }

    /** start */ public void method_6269() {
        if (!this.running) {
            this.running = true;
            this.goal.method_6269();
        }
    }

    /** stop */ public void method_6270() {
        if (this.running) {
            this.running = false;
            this.goal.method_6270();
        }
    }
}
