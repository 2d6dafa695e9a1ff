/* Stand-in for Minecraft (not the real game): entity/effect/StatusEffectInstance. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/effect/StatusEffectInstance */
public class class_1293 implements Comparable<class_1293> {
    /** getAmplifier */ public int method_5578() { throw new UnsupportedOperationException("stand-in"); }
    /** getEffectType */ public class_6880 method_5579() { throw new UnsupportedOperationException("stand-in"); }
    /** getDuration */ public int method_5584() { throw new UnsupportedOperationException("stand-in"); }
    @Override public int compareTo(class_1293 o) { throw new UnsupportedOperationException("stand-in"); }
}
