/* Stand-in for Minecraft (not the real game): entity/mob/EndermanEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/mob/EndermanEntity */
public class class_1560 extends class_1588 implements class_5354 {
    public class_1560(class_1299<? extends class_1560> type, class_1937 world) { super(type, world); }
    /** setCarriedBlock */ public void method_7032(class_2680 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getTarget (class_5354) */ @Override public class_1309 method_5968() { throw new UnsupportedOperationException("stand-in"); }
}
