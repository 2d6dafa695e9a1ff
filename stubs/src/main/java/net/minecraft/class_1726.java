/* Stand-in for Minecraft (not the real game): screen/LoomScreenHandler. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** screen/LoomScreenHandler */
public class class_1726 extends class_1703 {
    public class_1726(class_3917<?> type, int syncId) { super(type, syncId); }
}
