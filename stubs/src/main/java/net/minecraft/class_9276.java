/* Stand-in for Minecraft (not the real game): component/type/BundleContentsComponent. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** component/type/BundleContentsComponent: the stacks inside a bundle (copies) */
public final class class_9276 {
    /** DEFAULT */ public static final class_9276 field_49289 = new class_9276(java.util.List.of());

    private final java.util.List<class_1799> stacks;

    public class_9276(java.util.List<class_1799> stacks) {
        java.util.List<class_1799> copy = new java.util.ArrayList<>();
        for (class_1799 s : stacks) if (!s.method_7960()) copy.add(s.method_7972());
        this.stacks = java.util.Collections.unmodifiableList(copy);
    }

    /** isEmpty */ public boolean method_57429() { return stacks.isEmpty(); }
    /** stream (copies) */ public java.util.stream.Stream<class_1799> method_57425() { return stacks.stream().map(class_1799::method_7972); }
    /** size */ public int method_57426() { return stacks.size(); }
    @Override public boolean equals(Object o) { return o instanceof class_9276 b && StandinStacks.listsEqual(b.stacks, stacks); }
    /**
     * Only the stack count feeds the hash here, unlike Minecraft, which hashes each stack's item,
     * count and components; equal contents still hash alike.
     */
    @Override public int hashCode() { return stacks.size(); }
    @Override public String toString() { return "BundleContents" + stacks; }

    public class_2499 standinToNbt() { return StandinStacks.toNbt(stacks); }
    public static class_9276 standinFromNbt(class_2520 nbt) { return new class_9276(StandinStacks.fromNbt(nbt)); }
}
