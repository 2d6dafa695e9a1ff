/* Stand-in for Minecraft (not the real game): registry/Registry. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** registry/Registry */
public interface class_2378<T> extends Iterable<T> {
    /** getId */ class_2960 method_10221(Object p0);
    /** get */ Object method_10223(class_2960 p0);
    /** register */ public static Object method_10230(class_2378 p0, class_2960 p1, Object p2) { throw new UnsupportedOperationException("stand-in"); }
    /** containsId */ boolean method_10250(class_2960 p0);
    /** getOrEmpty */ java.util.Optional method_17966(class_2960 p0);
    /** getEntry */ java.util.Optional method_40264(class_5321 p0);
    /** entryOf */ class_6880.class_6883 method_40290(class_5321 p0);
    /** getEntry */ class_6880 method_47983(Object p0);
    /** registerReference */ public static class_6880.class_6883 method_47985(class_2378 p0, class_2960 p1, Object p2) { throw new UnsupportedOperationException("stand-in"); }
    /** getEntry */ java.util.Optional method_55841(class_2960 p0);
}
