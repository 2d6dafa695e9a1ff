/* Stand-in for Minecraft (not the real game): screen/ShulkerBoxScreenHandler. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** screen/ShulkerBoxScreenHandler */
public class class_1733 extends class_1703 {
    public class_1733(class_3917<?> type, int syncId) { super(type, syncId); }
}
