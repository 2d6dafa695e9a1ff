/* Stand-in for Minecraft (not the real game): entity/EquipmentHolder. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/EquipmentHolder */
public interface class_9460 {
    /** equipStack */ void method_5673(class_1304 p0, class_1799 p1);
    /** getEquippedStack */ class_1799 method_6118(class_1304 p0);
}
