/* Stand-in for Minecraft (not the real game): util/math/Direction. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/math/Direction */
public enum class_2350 implements class_3542 {
    ;
    /** asString (class_3542) */ @Override public String method_15434() { throw new UnsupportedOperationException("stand-in"); }
}
