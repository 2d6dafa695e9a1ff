/* Stand-in for Minecraft (not the real game): server/command/ServerCommandSource. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** server/command/ServerCommandSource */
public class class_2168 implements class_2172 {
    /** getPlayer */ public class_3222 method_44023() { throw new UnsupportedOperationException("stand-in"); }
    /** withLevel */ public class_2168 method_9206(int p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getPlayerOrThrow */ public class_3222 method_9207() { throw new UnsupportedOperationException("stand-in"); }
    /** withPosition */ public class_2168 method_9208(class_243 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getServer */ public net.minecraft.server.MinecraftServer method_9211() { throw new UnsupportedOperationException("stand-in"); }
    /** sendError */ public void method_9213(class_2561 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getPosition */ public class_243 method_9222() { throw new UnsupportedOperationException("stand-in"); }
    /** getWorld */ public class_3218 method_9225() { throw new UnsupportedOperationException("stand-in"); }
    /** sendFeedback */ public void method_9226(java.util.function.Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) { throw new UnsupportedOperationException("stand-in"); }
    /** withWorld */ public class_2168 method_9227(class_3218 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getEntity */ public class_1297 method_9228() { throw new UnsupportedOperationException("stand-in"); }
    /** hasPermissionLevel (class_2172) */ @Override public boolean method_9259(int p0) { throw new UnsupportedOperationException("stand-in"); }
}
