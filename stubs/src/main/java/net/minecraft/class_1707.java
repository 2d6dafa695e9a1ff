/* Stand-in for Minecraft (not the real game): screen/GenericContainerScreenHandler. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** screen/GenericContainerScreenHandler */
public class class_1707 extends class_1703 {
    public class_1707(class_3917<?> type, int syncId) { super(type, syncId); }
    /** rows */ public int field_17496;
}
