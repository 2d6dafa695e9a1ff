/* Stand-in for Minecraft (not the real game): screen/AnvilScreenHandler. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** screen/AnvilScreenHandler */
public class class_1706 extends class_4861 {
    public class_1706(class_3917<?> type, int syncId) { super(type, syncId); }
    /** levelCost */ public class_3915 field_7770;
    /** getLevelCost */ public int method_17369() { throw new UnsupportedOperationException("stand-in"); }
}
