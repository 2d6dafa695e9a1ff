/* Stand-in for Minecraft (not the real game): client/option/SimpleOption. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/option/SimpleOption */
public final class class_7172<T> {
    /** setValue */ public void method_41748(T value) { throw new UnsupportedOperationException("stand-in"); }
    /** getValue */ public T method_41753() { throw new UnsupportedOperationException("stand-in"); }
}
