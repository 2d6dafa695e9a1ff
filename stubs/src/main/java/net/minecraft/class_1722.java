/* Stand-in for Minecraft (not the real game): screen/HopperScreenHandler. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** screen/HopperScreenHandler */
public class class_1722 extends class_1703 {
    public class_1722(class_3917<?> type, int syncId) { super(type, syncId); }
    /** inventory */ public class_1263 field_7826;
}
