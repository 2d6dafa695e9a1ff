/* Stand-in for Minecraft (not the real game): screen/CraftingScreenHandler. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** screen/CraftingScreenHandler */
public class class_1714 extends class_1703 {
    public class_1714(class_3917<?> type, int syncId) { super(type, syncId); }
    /** updateResult */ public void method_17399(class_1703 p0, class_1937 p1, class_1657 p2, class_8566 p3, class_1731 p4, class_8786 p5) { throw new UnsupportedOperationException("stand-in"); }
}
