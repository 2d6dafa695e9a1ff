/* Stand-in for Minecraft (not the real game): screen/BeaconScreenHandler. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** screen/BeaconScreenHandler */
public class class_1704 extends class_1703 {
    public class_1704(class_3917<?> type, int syncId) { super(type, syncId); }
}
