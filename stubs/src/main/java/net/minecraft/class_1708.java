/* Stand-in for Minecraft (not the real game): screen/BrewingStandScreenHandler. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** screen/BrewingStandScreenHandler */
public class class_1708 extends class_1703 {
    public class_1708(class_3917<?> type, int syncId) { super(type, syncId); }
}
