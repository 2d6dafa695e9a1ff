/* Stand-in for Minecraft (not the real game): util/collection/DefaultedList. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/collection/DefaultedList */
public class class_2371<E> extends java.util.AbstractList<E> {
    /** ofSize */ public static class_2371 method_10213(int p0, Object p1) { throw new UnsupportedOperationException("stand-in"); }
    @Override public E get(int i) { throw new UnsupportedOperationException("stand-in"); }
    @Override public int size() { throw new UnsupportedOperationException("stand-in"); }
}
