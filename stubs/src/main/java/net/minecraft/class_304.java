/* Stand-in for Minecraft (not the real game): client/option/KeyBinding. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/option/KeyBinding */
public class class_304 implements Comparable<class_304> {
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) { throw new UnsupportedOperationException("stand-in"); }
    public class_304(String translationKey, int code, String category) { this(translationKey, class_3675.class_307.field_1668, code, category); }
    /** matchesKey */ public boolean method_1417(int p0, int p1) { throw new UnsupportedOperationException("stand-in"); }
    /** wasPressed */ public boolean method_1436() { throw new UnsupportedOperationException("stand-in"); }
    @Override public int compareTo(class_304 o) { throw new UnsupportedOperationException("stand-in"); }
}
