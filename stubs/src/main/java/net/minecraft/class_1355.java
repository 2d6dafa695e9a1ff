/* Stand-in for Minecraft (not the real game): entity/ai/goal/GoalSelector. Written from the mod's callers. */
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

/**
 * entity/ai/goal/GoalSelector: a mob's goals by priority. Each tick, running goals that should not
 * continue stop; goals that can start take their controls (from a running goal of lower priority,
 * which stops); the running goals tick.
 */
public class class_1355 {
    /** goals */ public java.util.Set<class_4135> field_6461 = new LinkedHashSet<>();
    private final Map<class_1352.class_4134, class_4135> goalsByControl = new EnumMap<>(class_1352.class_4134.class);

    /** add */ public void method_6277(int p0, class_1352 p1) { this.field_6461.add(new class_4135(p0, p1)); }

    /** remove: stops and takes out every entry of that goal */ public void method_6280(class_1352 goal) {
        for (class_4135 entry : new ArrayList<>(this.field_6461)) {
            if (entry.goal == goal) {
                entry.method_6270();
                this.field_6461.remove(entry);
            }
        }
    }

    /** clear: every goal that matches goes */ public void method_35113(java.util.function.Predicate<class_1352> predicate) {
        for (class_4135 entry : new ArrayList<>(this.field_6461)) {
            if (predicate.test(entry.goal)) {
                entry.method_6270();
                this.field_6461.remove(entry);
            }
        }
    }

    /** getGoals: the entries, running or not */ public java.util.Set<class_4135> method_35115() { return this.field_6461; }

    /** tick */ public void method_6275() {
        for (class_4135 entry : new ArrayList<>(this.field_6461)) {
            if (entry.method_19056() && !entry.goal.method_6266()) {
                entry.method_6270();
            }
        }
        this.goalsByControl.entrySet().removeIf(e -> !e.getValue().method_19056() || !this.field_6461.contains(e.getValue()));
        for (class_4135 entry : new ArrayList<>(this.field_6461)) {
            if (entry.method_19056() || !this.canTakeControls(entry) || !entry.goal.method_6264()) {
                continue;
            }
            for (class_1352.class_4134 control : entry.goal.method_6271()) {
                class_4135 holder = this.goalsByControl.get(control);
                if (holder != null && holder != entry) {
                    holder.method_6270();
                }
                this.goalsByControl.put(control, entry);
            }
            entry.method_6269();
        }
        for (class_4135 entry : new ArrayList<>(this.field_6461)) {
            if (entry.method_19056() && this.field_6461.contains(entry)) {
                entry.goal.method_6268();
            }
        }
    }

    private boolean canTakeControls(class_4135 entry) {
        for (class_1352.class_4134 control : entry.goal.method_6271()) {
            class_4135 holder = this.goalsByControl.get(control);
            if (holder != null && holder != entry && holder.method_19056() && !holder.method_19055(entry)) {
                return false;
            }
        }
        return true;
    }
}
