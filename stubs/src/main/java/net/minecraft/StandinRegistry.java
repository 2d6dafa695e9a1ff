/* Stand-in for Minecraft (not the real game): the one implementation of registry/Registry and
   registry/DefaultedRegistry, with the tag membership read by class_6862.standinLoadTags. */
package net.minecraft;

import java.util.*;

public final class StandinRegistry<T> implements class_7922<T> {
    private static final Map<class_2960, StandinRegistry<?>> ALL = new LinkedHashMap<>();

    private final class_5321<? extends class_2378<T>> key;
    private final class_2960 defaultId;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();
    private volatile Map<class_2960, Set<T>> tags = Map.of();

    private StandinRegistry(class_5321<? extends class_2378<T>> key, class_2960 defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    /** A new registry under the key; defaultId is null for a registry with no default entry. */
    public static synchronized <T> StandinRegistry<T> create(class_5321<? extends class_2378<T>> key, String defaultId) {
        StandinRegistry<T> reg = new StandinRegistry<>(key, defaultId == null ? null : class_2960.method_60654(defaultId));
        if (ALL.putIfAbsent(key.method_29177(), reg) != null) throw new IllegalStateException("Duplicate registry " + key);
        return reg;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> StandinRegistry<T> byKey(class_5321<? extends class_2378<?>> key) {
        class_7923.standinRegistryManager(); // makes sure the registries exist
        return (StandinRegistry<T>) ALL.get(key.method_29177());
    }

    public static synchronized List<StandinRegistry<?>> all() {
        return new ArrayList<>(ALL.values());
    }

    /**
     * Unlike the game's registry, which throws when an entry is added after it is frozen, this
     * stub has no frozen state and accepts additions at any time; it only rejects a null id or
     * value and an id or value it already holds.
     */
    @Override public synchronized class_6880.class_6883<T> standinAdd(class_2960 id, T value) {
        Objects.requireNonNull(id, "id");
        Objects.requireNonNull(value, "value");
        if (byId.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + key.method_29177());
        if (byValue.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + key.method_29177());
        class_6880.class_6883<T> ref = new class_6880.class_6883<>(this, class_5321.method_29179(key, id), value);
        byId.put(id, ref);
        byValue.put(value, ref);
        return ref;
    }

    @Override public class_5321<? extends class_2378<T>> standinKey() { return key; }
    @Override public synchronized Set<class_2960> standinIds() { return Collections.unmodifiableSet(new LinkedHashSet<>(byId.keySet())); }
    @Override public class_2960 standinDefaultId() { return defaultId; }

    /** getId */ @Override public synchronized class_2960 method_10221(T value) {
        class_6880.class_6883<T> ref = byValue.get(value);
        return ref != null ? ref.standinKey().method_29177() : defaultId;
    }
    /** get */ @Override public synchronized T method_10223(class_2960 id) {
        class_6880.class_6883<T> ref = id == null ? null : byId.get(id);
        if (ref == null && defaultId != null) ref = byId.get(defaultId);
        return ref == null ? null : ref.comp_349();
    }
    /** containsId */ @Override public synchronized boolean method_10250(class_2960 id) { return byId.containsKey(id); }
    /** getOrEmpty */ @Override public synchronized Optional<T> method_17966(class_2960 id) {
        class_6880.class_6883<T> ref = byId.get(id);
        return ref == null ? Optional.empty() : Optional.of(ref.comp_349());
    }
    /** getEntry */ @Override public Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key) {
        if (key == null || !key.standinIsOf(this.key)) return Optional.empty();
        return method_55841(key.method_29177());
    }
    /** entryOf */ @Override public class_6880.class_6883<T> method_40290(class_5321<T> key) {
        return method_40264(key).orElseThrow(() -> new IllegalStateException("Missing key in " + this.key + ": " + key));
    }
    /** getEntry */ @Override public synchronized class_6880<T> method_47983(T value) {
        class_6880.class_6883<T> ref = byValue.get(value);
        if (ref == null) throw new IllegalStateException("Trying to access unbound value '" + value + "' from registry " + key.method_29177());
        return ref;
    }
    /** getEntry */ @Override public synchronized Optional<class_6880.class_6883<T>> method_55841(class_2960 id) {
        return Optional.ofNullable(id == null ? null : byId.get(id));
    }

    @Override public synchronized Iterator<T> iterator() {
        List<T> values = new ArrayList<>();
        for (class_6880.class_6883<T> ref : byId.values()) values.add(ref.comp_349());
        return values.iterator();
    }

    /** The values in the tag (empty for a tag no file names). */
    public Set<T> standinTagged(class_2960 tagId) {
        Set<T> set = tags.get(tagId);
        return set == null ? Set.of() : set;
    }

    /** The tags holding the value. */
    public List<class_2960> standinTagsOf(T value) {
        List<class_2960> out = new ArrayList<>();
        for (Map.Entry<class_2960, Set<T>> e : tags.entrySet()) if (e.getValue().contains(value)) out.add(e.getKey());
        return out;
    }

    void standinSetTags(Map<class_2960, Set<T>> tags) { this.tags = Map.copyOf(tags); }

    @Override public String toString() { return "Registry[" + key.method_29177() + "]"; }
}
