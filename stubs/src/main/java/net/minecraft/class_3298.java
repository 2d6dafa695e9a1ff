/* Stand-in for Minecraft (not the real game): resource/Resource. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** resource/Resource */
public class class_3298 {
    /** getInputStream */ public java.io.InputStream method_14482() { throw new UnsupportedOperationException("stand-in"); }
}
