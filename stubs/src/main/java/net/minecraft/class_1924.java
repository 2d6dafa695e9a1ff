/* Stand-in for Minecraft (not the real game): world/EntityView. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** world/EntityView */
public interface class_1924 {
    /** getPlayers */ java.util.List method_18456();
    /** getClosestPlayer */ class_1657 method_18460(class_1297 p0, double p1);
    /** getOtherEntities */ java.util.List method_8333(class_1297 p0, class_238 p1, java.util.function.Predicate p2);
    /** getOtherEntities */ java.util.List method_8335(class_1297 p0, class_238 p1);
    /** getEntitiesByClass */ java.util.List method_8390(Class p0, class_238 p1, java.util.function.Predicate p2);
}
