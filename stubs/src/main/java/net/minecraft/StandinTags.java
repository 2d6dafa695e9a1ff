/* Stand-in for Minecraft (not the real game): tag membership by tag key, the part of the registry
   tags that EntityType.isIn and DamageSource.isIn read. The data-pack loader puts each loaded tag's
   ids here (replacing what was loaded before); a vanilla tag also holds its vanilla contents. */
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

    public static synchronized boolean contains(class_6862<?> tag, class_2960 id) {
        if (tag == null || id == null) {
            return false;
        }
        Set<class_2960> loaded = LOADED.get(tag);
        Set<class_2960> defaults = DEFAULTS.get(tag);
        return (loaded != null && loaded.contains(id)) || (defaults != null && defaults.contains(id));
    }
}
