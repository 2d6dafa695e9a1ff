/* Stand-in for Minecraft (not the real game): entity/ai/goal/GoalSelector. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/ai/goal/GoalSelector */
public class class_1355 {
    /** goals */ public java.util.Set<class_4135> field_6461;
    /** add */ public void method_6277(int p0, class_1352 p1) { throw new UnsupportedOperationException("stand-in"); }
}
