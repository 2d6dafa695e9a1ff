/* Stand-in for Minecraft (not the real game): util/collection/DefaultedList. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/collection/DefaultedList */
public class class_2371<E> extends java.util.AbstractList<E> {
    /** ofSize */ public static <E> class_2371<E> method_10213(int size, E defaultValue) { throw new UnsupportedOperationException("stand-in"); }
    @Override public E get(int i) { throw new UnsupportedOperationException("stand-in"); }
    @Override public int size() { throw new UnsupportedOperationException("stand-in"); }
}
