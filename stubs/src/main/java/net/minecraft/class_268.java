/* Stand-in for Minecraft (not the real game): scoreboard/Team. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** scoreboard/Team */
public class class_268 extends class_270 {
    /** setFriendlyFireAllowed */ public void method_1135(boolean p0) { throw new UnsupportedOperationException("stand-in"); }
    /** setDisplayName */ public void method_1137(class_2561 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** setShowFriendlyInvisibles */ public void method_1143(boolean p0) { throw new UnsupportedOperationException("stand-in"); }
    /** setNameTagVisibilityRule */ public void method_1149(class_270.class_272 p0) { throw new UnsupportedOperationException("stand-in"); }
}
