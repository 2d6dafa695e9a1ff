/* Stand-in for Minecraft (not the real game): world/WorldAccess. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** world/WorldAccess */
public interface class_1936 extends class_4538, class_1945 {
    /** playSound */ void method_8396(class_1657 p0, class_2338 p1, class_3414 p2, class_3419 p3, float p4, float p5);
    /** getRandom */ class_5819 method_8409();
    /** getServer */ net.minecraft.server.MinecraftServer method_8503();
}
