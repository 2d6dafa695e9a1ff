/* Stand-in for Minecraft (not the real game): block/entity/BlockEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/entity/BlockEntity */
public class class_2586 {
    /** createNbt */ public class_2487 method_38244(class_7225.class_7874 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** markDirty */ public void method_5431() { throw new UnsupportedOperationException("stand-in"); }
}
