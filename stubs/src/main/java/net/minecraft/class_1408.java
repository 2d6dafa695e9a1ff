/* Stand-in for Minecraft (not the real game): entity/ai/pathing/EntityNavigation. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/ai/pathing/EntityNavigation */
public class class_1408 {
    /** stop */ public void method_6340() { throw new UnsupportedOperationException("stand-in"); }
}
