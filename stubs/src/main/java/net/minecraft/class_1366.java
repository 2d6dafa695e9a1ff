/* Stand-in for Minecraft (not the real game): entity/ai/goal/MeleeAttackGoal. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/ai/goal/MeleeAttackGoal */
public class class_1366 extends class_1352 {
    public class_1366() { super(); }
}
