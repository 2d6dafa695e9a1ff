/* Stand-in for Minecraft (not the real game): entity/projectile/ProjectileUtil. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/projectile/ProjectileUtil */
public class class_1675 {
    /** raycast */ public static class_3966 method_18075(class_1297 p0, class_243 p1, class_243 p2, class_238 p3, java.util.function.Predicate p4, double p5) { throw new UnsupportedOperationException("stand-in"); }
}
