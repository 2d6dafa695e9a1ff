/* Stand-in for Minecraft (not the real game): entity/ai/goal/PrioritizedGoal. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/ai/goal/PrioritizedGoal */
public final class class_4135 {
    public class_4135(int priority, class_1352 goal) { throw new UnsupportedOperationException("stand-in"); }
    /** the wrapped goal; GoalStripper reads this field by name */ public final class_1352 goal = null;
}
