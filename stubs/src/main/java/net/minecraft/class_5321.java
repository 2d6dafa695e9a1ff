/* Stand-in for Minecraft (not the real game): registry/RegistryKey. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** registry/RegistryKey */
public final class class_5321<T> {
    private static final java.util.Map<String, class_5321<?>> INTERNED = new java.util.concurrent.ConcurrentHashMap<>();
    private static final class_2960 ROOT = class_2960.method_60655("minecraft", "root");

    private final class_2960 registry;
    private final class_2960 value;

    private class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    private static <T> class_5321<T> intern(class_2960 registry, class_2960 value) {
        return (class_5321<T>) INTERNED.computeIfAbsent(registry + " / " + value, k -> new class_5321<>(registry, value));
    }

    /** getValue */ public class_2960 method_29177() { return value; }
    /** of */ public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {
        return intern(registry.value, value);
    }

    /** The key of a registry itself (e.g. minecraft:item), as the keys in class_7924. */
    public static <T> class_5321<class_2378<T>> standinOfRegistry(class_2960 registryId) {
        return intern(ROOT, registryId);
    }

    /** The id of the registry this key belongs to. */
    public class_2960 standinRegistry() { return registry; }

    /** Whether this key belongs to the registry of that registry key. */
    public boolean standinIsOf(class_5321<? extends class_2378<?>> registryKey) {
        return registry.equals(registryKey.value);
    }

    @Override public String toString() { return "ResourceKey[" + registry + " / " + value + "]"; }
}
