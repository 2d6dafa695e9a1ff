/* Stand-in for Minecraft (not the real game): world/PersistentStateManager. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** world/PersistentStateManager */
public class class_26 {
    /** getOrCreate */ public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) { throw new UnsupportedOperationException("stand-in"); }
}
