/* Stand-in for Minecraft (not the real game): util/collection/DefaultedList. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/collection/DefaultedList */
public class class_2371<E> extends java.util.AbstractList<E> {
    /** ofSize */ public static <E> class_2371<E> method_10213(int size, E defaultValue) { throw new UnsupportedOperationException("stand-in"); }
    @Override public E get(int i) { throw new UnsupportedOperationException("stand-in"); }
    @Override public int size() { throw new UnsupportedOperationException("stand-in"); }
    /** of: an empty list that grows (added by owner C for screen handler slots and tracked stacks) */
    public static <E> class_2371<E> method_10211() {
        java.util.ArrayList<E> items = new java.util.ArrayList<>();
        return new class_2371<E>() {
            @Override public E get(int i) { return items.get(i); }
            @Override public int size() { return items.size(); }
            @Override public E set(int i, E e) { return items.set(i, java.util.Objects.requireNonNull(e)); }
            @Override public void add(int i, E e) { items.add(i, java.util.Objects.requireNonNull(e)); }
            @Override public E remove(int i) { return items.remove(i); }
            @Override public void clear() { items.clear(); }
        };
    }
}
