/* Stand-in for Minecraft (not the real game): client/font/TextRenderer. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/font/TextRenderer */
public class class_327 {
    /** fontHeight */ public int field_2000;
    /** getWidth */ public int method_1727(String p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getWidth */ public int method_27525(class_5348 p0) { throw new UnsupportedOperationException("stand-in"); }
}
