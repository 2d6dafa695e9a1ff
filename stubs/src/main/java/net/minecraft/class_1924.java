/* Stand-in for Minecraft (not the real game): world/EntityView. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** world/EntityView */
public interface class_1924 {
    /** getPlayers */ java.util.List<? extends class_1657> method_18456();
    /** getClosestPlayer */ class_1657 method_18460(class_1297 p0, double p1);
    /** getOtherEntities */ java.util.List<class_1297> method_8333(class_1297 except, class_238 box, java.util.function.Predicate<? super class_1297> predicate);
    /** getOtherEntities */ java.util.List<class_1297> method_8335(class_1297 except, class_238 box);
    /** getEntitiesByClass */ <T extends class_1297> java.util.List<T> method_8390(Class<T> entityClass, class_238 box, java.util.function.Predicate<? super T> predicate);
}
