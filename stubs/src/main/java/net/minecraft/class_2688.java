/* Stand-in for Minecraft (not the real game): state/State. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * state/State: an owner (a block) with a value for each of its properties. States are canonical per
 * owner and values: with(...) hands back the one state of the other values, made once by the factory
 * the subclass passes (e.g. (block, values) -> new class_2680(block, values)).
 */
public abstract class class_2688<O, S> {
    private static final java.util.Map<Object, java.util.Map<java.util.Map<class_2769<?>, Comparable<?>>, Object>> TABLES = new java.util.IdentityHashMap<>();

    protected final O owner;
    private final java.util.Map<class_2769<?>, Comparable<?>> entries;
    private final java.util.function.BiFunction<O, java.util.Map<class_2769<?>, Comparable<?>>, S> factory;

    /** A state with no properties and no owner (one that can't change). */
    protected class_2688() { this(null, java.util.Map.of(), null); }

    protected class_2688(O owner, java.util.Map<class_2769<?>, Comparable<?>> entries, java.util.function.BiFunction<O, java.util.Map<class_2769<?>, Comparable<?>>, S> factory) {
        this.owner = owner;
        this.entries = java.util.Collections.unmodifiableMap(new java.util.LinkedHashMap<>(entries));
        this.factory = factory;
        if (owner != null) {
            synchronized (TABLES) {
                TABLES.computeIfAbsent(owner, o -> new java.util.HashMap<>()).putIfAbsent(this.entries, this);
            }
        }
    }

    /** get: throws for a property the state doesn't have */
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = entries.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return property.method_11902().cast(value);
    }
    /** with: the state with that property changed */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        if (!entries.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        if (!property.method_11898().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        if (value.equals(entries.get(property))) return (S) this;
        java.util.Map<class_2769<?>, Comparable<?>> changed = new java.util.LinkedHashMap<>(entries);
        changed.put(property, value);
        java.util.Map<class_2769<?>, Comparable<?>> key = java.util.Collections.unmodifiableMap(changed);
        synchronized (TABLES) {
            Object known = TABLES.computeIfAbsent(owner, o -> new java.util.HashMap<>()).get(key);
            if (known != null) return (S) known;
        }
        if (factory == null) throw new IllegalStateException("State of " + owner + " has no factory for other values");
        return factory.apply(owner, changed);
    }
    /** contains */ public boolean method_28498(class_2769<?> property) { return entries.containsKey(property); }
    /** getEntries */ public java.util.Map<class_2769<?>, Comparable<?>> method_11656() { return entries; }
    /** cycle: the property's next value */ public <T extends Comparable<T>> S method_28493(class_2769<T> property) {
        java.util.List<T> values = new java.util.ArrayList<>(property.method_11898());
        return method_11657(property, values.get((values.indexOf(method_11654(property)) + 1) % values.size()));
    }
    @Override public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(owner));
        if (!entries.isEmpty()) {
            sb.append('[');
            boolean first = true;
            for (java.util.Map.Entry<class_2769<?>, Comparable<?>> e : entries.entrySet()) {
                if (!first) sb.append(',');
                first = false;
                sb.append(e.getKey().method_11899()).append('=').append(name(e.getKey(), e.getValue()));
            }
            sb.append(']');
        }
        return sb.toString();
    }
    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String name(class_2769<T> property, Comparable<?> value) { return property.method_11901((T) value); }
}
