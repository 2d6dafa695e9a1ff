/* Stand-in for Minecraft (not the real game): item/ItemUsageContext. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** item/ItemUsageContext */
public class class_1838 {
    /** getPlayer */ public class_1657 method_8036() { throw new UnsupportedOperationException("stand-in"); }
    /** getBlockPos */ public class_2338 method_8037() { throw new UnsupportedOperationException("stand-in"); }
    /** getWorld */ public class_1937 method_8045() { throw new UnsupportedOperationException("stand-in"); }
}
