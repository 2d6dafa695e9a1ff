/* Stand-in for Minecraft (not the real game): component/type/ContainerComponent. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** component/type/ContainerComponent: the slots of a container item (a shulker box...), trailing empties dropped */
public final class class_9288 {
    /** DEFAULT */ public static final class_9288 field_49334 = new class_9288(java.util.List.of());

    private final java.util.List<class_1799> stacks;

    private class_9288(java.util.List<class_1799> stacks) {
        java.util.List<class_1799> copy = new java.util.ArrayList<>();
        for (class_1799 s : stacks) copy.add(s.method_7972());
        while (!copy.isEmpty() && copy.get(copy.size() - 1).method_7960()) copy.remove(copy.size() - 1);
        this.stacks = java.util.Collections.unmodifiableList(copy);
    }

    /** fromStacks */ public static class_9288 method_57493(java.util.List<class_1799> stacks) { return new class_9288(stacks); }
    /** stream: the non-empty stacks (copies) */ public java.util.stream.Stream<class_1799> method_57489() {
        return stacks.stream().filter(s -> !s.method_7960()).map(class_1799::method_7972);
    }
    /** copyTo */ public void method_57492(class_2371<class_1799> list) {
        for (int i = 0; i < list.size(); i++) list.set(i, i < stacks.size() ? stacks.get(i).method_7972() : class_1799.field_8037);
    }
    @Override public boolean equals(Object o) { return o instanceof class_9288 c && StandinStacks.listsEqual(c.stacks, stacks); }
    @Override public int hashCode() { return stacks.size(); }
    @Override public String toString() { return "Container" + stacks; }

    public class_2499 standinToNbt() { return StandinStacks.toNbt(stacks); }
    public static class_9288 standinFromNbt(class_2520 nbt) { return new class_9288(StandinStacks.fromNbt(nbt)); }
}
