/* Stand-in for Minecraft (not the real game): screen/Generic3x3ContainerScreenHandler. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** screen/Generic3x3ContainerScreenHandler */
public class class_1716 extends class_1703 {
    public class_1716(class_3917<?> type, int syncId) { super(type, syncId); }
}
