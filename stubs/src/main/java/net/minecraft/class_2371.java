/* Stand-in for Minecraft (not the real game): util/collection/DefaultedList. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/collection/DefaultedList: a list whose cleared slots hold a default value (fixed size from ofSize) */
public class class_2371<E> extends java.util.AbstractList<E> {
    private final java.util.List<E> delegate;
    private final E initialElement;

    protected class_2371(java.util.List<E> delegate, E initialElement) {
        this.delegate = delegate;
        this.initialElement = initialElement;
    }

    /** of: an empty, growable list with no default */ public static <E> class_2371<E> method_10211() { return new class_2371<>(new java.util.ArrayList<>(), null); }
    /** ofSize: size slots all holding the default */ public static <E> class_2371<E> method_10213(int size, E defaultValue) {
        java.util.Objects.requireNonNull(defaultValue);
        Object[] array = new Object[size];
        java.util.Arrays.fill(array, defaultValue);
        @SuppressWarnings("unchecked") java.util.List<E> list = (java.util.List<E>) java.util.Arrays.asList(array);
        return new class_2371<>(list, defaultValue);
    }
    /** copyOf */ @SafeVarargs public static <E> class_2371<E> method_10212(E defaultValue, E... values) {
        return new class_2371<>(java.util.Arrays.asList(values), defaultValue);
    }
    @Override public E get(int i) { return delegate.get(i); }
    @Override public E set(int index, E element) { return delegate.set(index, java.util.Objects.requireNonNull(element)); }
    @Override public void add(int index, E element) { delegate.add(index, java.util.Objects.requireNonNull(element)); }
    @Override public E remove(int index) { return delegate.remove(index); }
    @Override public int size() { return delegate.size(); }
    /** clear: a fixed-size list gets the default in every slot */ @Override public void clear() {
        if (initialElement == null) {
            super.clear();
        } else {
            for (int i = 0; i < size(); i++) set(i, initialElement);
        }
    }
}
