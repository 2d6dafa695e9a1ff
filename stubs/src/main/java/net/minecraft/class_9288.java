/* Stand-in for Minecraft (not the real game): component/type/ContainerComponent. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** component/type/ContainerComponent */
public class class_9288 {
    /** stream */ public java.util.stream.Stream<class_1799> method_57489() { throw new UnsupportedOperationException("stand-in"); }
}
