/* Stand-in for Minecraft (not the real game): entity/effect/StatusEffect. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/effect/StatusEffect */
public class class_1291 {
    protected class_1291(class_4081 category, int color) { throw new UnsupportedOperationException("stand-in"); }
    /** canApplyUpdateEffect */ public boolean method_5552(int p0, int p1) { throw new UnsupportedOperationException("stand-in"); }
    /** applyInstantEffect */ public void method_5564(class_1297 p0, class_1297 p1, class_1309 p2, int p3, double p4) { throw new UnsupportedOperationException("stand-in"); }
    /** applyUpdateEffect */ public boolean method_5572(class_1309 p0, int p1) { throw new UnsupportedOperationException("stand-in"); }
}
