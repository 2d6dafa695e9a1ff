/* Stand-in for Minecraft (not the real game): component/type/NbtComponent. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** component/type/NbtComponent: an immutable compound (custom data); reads hand out copies */
public final class class_9279 {
    /** DEFAULT */ public static final class_9279 field_49302 = new class_9279(new class_2487());

    private final class_2487 nbt;

    private class_9279(class_2487 nbt) { this.nbt = nbt; }

    /** contains */ public boolean method_57450(String p0) { return nbt.method_10545(p0); }
    /** apply: a new component of the copy the consumer changed */ public class_9279 method_57451(java.util.function.Consumer<class_2487> nbtConsumer) {
        class_2487 copy = nbt.method_10553();
        nbtConsumer.accept(copy);
        return new class_9279(copy);
    }
    /** of */ public static class_9279 method_57456(class_2487 p0) { return new class_9279(p0.method_10553()); }
    /** isEmpty */ public boolean method_57458() { return nbt.method_33133(); }
    /** copyNbt */ public class_2487 method_57461() { return nbt.method_10553(); }
    @Override public boolean equals(Object o) { return o instanceof class_9279 c && c.nbt.equals(nbt); }
    @Override public int hashCode() { return nbt.hashCode(); }
    @Override public String toString() { return nbt.toString(); }
}
