/* Stand-in for Minecraft (not the real game): inventory/Inventories. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** inventory/Inventories */
public class class_1262 {
    /** removeStack */ public static class_1799 method_5428(java.util.List<class_1799> stacks, int slot) { throw new UnsupportedOperationException("stand-in"); }
    /** splitStack */ public static class_1799 method_5430(java.util.List<class_1799> stacks, int slot, int amount) { throw new UnsupportedOperationException("stand-in"); }
}
