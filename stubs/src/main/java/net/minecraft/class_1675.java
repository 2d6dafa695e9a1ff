/* Stand-in for Minecraft (not the real game): entity/projectile/ProjectileUtil. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/projectile/ProjectileUtil */
public class class_1675 {
    /** raycast */ public static class_3966 method_18075(class_1297 entity, class_243 min, class_243 max, class_238 box, java.util.function.Predicate<class_1297> predicate, double maxDistance) { throw new UnsupportedOperationException("stand-in"); }
}
