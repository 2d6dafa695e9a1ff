/* Stand-in for Minecraft (not the real game): tag membership for EntityType.isIn and DamageSource.isIn.
   A value is in a tag when the registry tags loaded from the data packs hold it
   (class_6862.standinContains(Object)), when ids put here hold its id, or when the tag's vanilla contents (the vanilla data pack's, given here) do. */
package net.minecraft;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class StandinTags {
    private static final Map<class_6862<?>, Set<class_2960>> LOADED = new HashMap<>();
    private static final Map<class_6862<?>, Set<class_2960>> DEFAULTS = new HashMap<>();

    private StandinTags() {
    }

    /** Sets a tag's ids as loaded from the data packs (the vanilla contents stay in it too). */
    public static synchronized void set(class_6862<?> tag, Collection<class_2960> ids) {
        LOADED.put(tag, new LinkedHashSet<>(ids));
    }

    /** Forgets every loaded tag (before a reload); the defaults stay. */
    public static synchronized void clearLoaded() {
        LOADED.clear();
    }

    /** The ids a tag holds without any data pack (vanilla's own contents). */
    public static synchronized void addDefault(class_6862<?> tag, String... ids) {
        Set<class_2960> set = DEFAULTS.computeIfAbsent(tag, t -> new LinkedHashSet<>());
        for (String id : ids) {
            set.add(class_2960.method_60654(id));
        }
    }

    /** Whether the value (of id) is in the tag: the loaded registry tags, then the ids held here. */
    public static boolean contains(class_6862<?> tag, Object value, class_2960 id) {
        if (tag == null) {
            return false;
        }
        return tag.standinContains(value) || contains(tag, id);
    }

    public static synchronized boolean contains(class_6862<?> tag, class_2960 id) {
        if (tag == null || id == null) {
            return false;
        }
        Set<class_2960> loaded = LOADED.get(tag);
        Set<class_2960> defaults = DEFAULTS.get(tag);
        return (loaded != null && loaded.contains(id)) || (defaults != null && defaults.contains(id));
    }
}
