/* Stand-in for Minecraft (not the real game): entity/player/HungerManager. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/player/HungerManager */
public class class_1702 {
    /** update */ public void method_7588(class_1657 p0) { throw new UnsupportedOperationException("stand-in"); }
}
