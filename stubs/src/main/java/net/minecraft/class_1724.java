/* Stand-in for Minecraft (not the real game): screen/HorseScreenHandler. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** screen/HorseScreenHandler */
public class class_1724 extends class_1703 {
    public class_1724(class_3917<?> type, int syncId) { super(type, syncId); }
}
