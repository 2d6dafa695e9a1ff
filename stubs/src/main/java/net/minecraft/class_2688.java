/* Stand-in for Minecraft (not the real game): state/State. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** state/State */
public abstract class class_2688<O, S> {
    /** get */ public <T extends Comparable<T>> T method_11654(class_2769<T> property) { throw new UnsupportedOperationException("stand-in"); }
    /** with */ public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) { throw new UnsupportedOperationException("stand-in"); }
    /** contains */ public boolean method_28498(class_2769<?> property) { throw new UnsupportedOperationException("stand-in"); }
}
