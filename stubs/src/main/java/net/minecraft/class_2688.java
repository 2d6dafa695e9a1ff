/* Stand-in for Minecraft (not the real game): state/State. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** state/State */
public abstract class class_2688<O, S> {
    /** get */ public Comparable method_11654(class_2769 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** with */ public Object method_11657(class_2769 p0, Comparable p1) { throw new UnsupportedOperationException("stand-in"); }
    /** contains */ public boolean method_28498(class_2769 p0) { throw new UnsupportedOperationException("stand-in"); }
}
