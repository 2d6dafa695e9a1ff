/* Stand-in for Minecraft (not the real game): text/TranslatableTextContent. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** text/TranslatableTextContent */
public class class_2588 implements class_7417 {
    /** getKey */ public String method_11022() { throw new UnsupportedOperationException("stand-in"); }
    /** getArgs */ public Object[] method_11023() { throw new UnsupportedOperationException("stand-in"); }
}
