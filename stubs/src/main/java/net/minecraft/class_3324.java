/* Stand-in for Minecraft (not the real game): server/PlayerManager. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** server/PlayerManager */
public class class_3324 {
    /** getPlayer */ public class_3222 method_14566(String p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getPlayerList */ public java.util.List<class_3222> method_14571() { throw new UnsupportedOperationException("stand-in"); }
    /** getPlayer */ public class_3222 method_14602(java.util.UUID p0) { throw new UnsupportedOperationException("stand-in"); }
    /** broadcast */ public void method_43514(class_2561 p0, boolean p1) { throw new UnsupportedOperationException("stand-in"); }
}
