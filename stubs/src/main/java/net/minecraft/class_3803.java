/* Stand-in for Minecraft (not the real game): screen/GrindstoneScreenHandler. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** screen/GrindstoneScreenHandler */
public class class_3803 extends class_1703 {
    public class_3803(class_3917<?> type, int syncId) { super(type, syncId); }
}
