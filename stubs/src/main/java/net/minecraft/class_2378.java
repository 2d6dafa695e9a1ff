/* Stand-in for Minecraft (not the real game): registry/Registry. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** registry/Registry (the one implementation is StandinRegistry) */
public interface class_2378<T> extends Iterable<T> {
    /** getId */ class_2960 method_10221(T value);
    /** get */ T method_10223(class_2960 id);
    /** register */ public static <V, R extends V> R method_10230(class_2378<V> registry, class_2960 id, R value) {
        registry.standinAdd(id, value);
        return value;
    }
    /** containsId */ boolean method_10250(class_2960 id);
    /** getOrEmpty */ java.util.Optional<T> method_17966(class_2960 id);
    /** getEntry */ java.util.Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key);
    /** entryOf */ class_6880.class_6883<T> method_40290(class_5321<T> key);
    /** getEntry */ class_6880<T> method_47983(T value);
    /** registerReference */ public static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T value) {
        return registry.standinAdd(id, value);
    }
    /** getEntry */ java.util.Optional<class_6880.class_6883<T>> method_55841(class_2960 id);

    /** Adds the value under the id (an id registered twice is an error) and returns its entry. */
    class_6880.class_6883<T> standinAdd(class_2960 id, T value);
    /** This registry's key (e.g. minecraft:item). */
    class_5321<? extends class_2378<T>> standinKey();
    /** The registered ids, in registration order. */
    java.util.Set<class_2960> standinIds();
}
