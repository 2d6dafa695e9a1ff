/* Stand-in for Minecraft (not the real game): entity/player/ItemCooldownManager. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/player/ItemCooldownManager */
public class class_1796 {
    /** isCoolingDown */ public boolean method_7904(class_1792 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** set */ public void method_7906(class_1792 p0, int p1) { throw new UnsupportedOperationException("stand-in"); }
}
