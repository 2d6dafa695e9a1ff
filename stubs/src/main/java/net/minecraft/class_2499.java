/* Stand-in for Minecraft (not the real game): nbt/NbtList. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** nbt/NbtList: elements of one type (set by the first element added) */
public class class_2499 extends java.util.AbstractList<class_2520> implements class_2520 {
    private final java.util.List<class_2520> elements = new java.util.ArrayList<>();
    private byte elementType;

    public class_2499() { }

    /** getCompound */ public class_2487 method_10602(int p0) {
        return p0 >= 0 && p0 < elements.size() && elements.get(p0) instanceof class_2487 c ? c : new class_2487();
    }
    /** getString */ public String method_10608(int index) {
        return index >= 0 && index < elements.size() && elements.get(index) instanceof StandinNbt.Value v ? v.string() : "";
    }
    /** getHeldType: the element type id (0 while empty) */ public byte standinElementType() { return elements.isEmpty() ? 0 : elementType; }

    private void check(class_2520 e) {
        java.util.Objects.requireNonNull(e, "null NBT element");
        if (!elements.isEmpty() && e.standinType() != elementType) {
            throw new UnsupportedOperationException("Trying to add tag of type " + e.standinType() + " to list of " + elementType);
        }
    }

    @Override public class_2520 get(int i) { return elements.get(i); }
    @Override public int size() { return elements.size(); }
    @Override public void add(int index, class_2520 element) {
        check(element);
        elementType = element.standinType();
        elements.add(index, element);
    }
    @Override public class_2520 set(int index, class_2520 element) {
        // With at most one element, a value of another type replaces it and sets the list's type,
        // where the game's list throws unless the types match.
        if (elements.size() > 1) check(element);
        elementType = element.standinType();
        return elements.set(index, element);
    }
    @Override public class_2520 remove(int index) { return elements.remove(index); }
    @Override public void clear() { elements.clear(); }

    @Override public byte standinType() { return StandinNbt.LIST; }
    @Override public class_2499 standinCopy() {
        class_2499 out = new class_2499();
        for (class_2520 e : elements) out.add(e.standinCopy());
        return out;
    }
    @Override public String toString() { return StandinNbt.write(this); }
}
