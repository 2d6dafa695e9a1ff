/* Stand-in for Minecraft (not the real game): item/BlockItem. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** item/BlockItem */
public class class_1747 extends class_1792 {
    public class_1747(class_2248 block, class_1792.class_1793 settings) { super(settings); }
    /** getBlock */ public class_2248 method_7711() { throw new UnsupportedOperationException("stand-in"); }
    /** place */ public class_1269 method_7712(class_1750 p0) { throw new UnsupportedOperationException("stand-in"); }
}
