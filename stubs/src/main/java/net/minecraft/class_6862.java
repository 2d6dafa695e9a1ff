/* Stand-in for Minecraft (not the real game): registry/tag/TagKey. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * registry/tag/TagKey. Membership comes from the tag files of the data packs on the classpath
 * (data/<ns>/tags/<registry folder>/<path>.json), read by standinLoadTags at boot and on /reload.
 */
public class class_6862<T> {
    private static final java.util.Map<String, class_6862<?>> INTERNED = new java.util.concurrent.ConcurrentHashMap<>();

    private final class_5321<? extends class_2378<T>> registry;
    private final class_2960 id;

    private class_6862(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        this.registry = registry;
        this.id = id;
    }

    /** of */
    @SuppressWarnings("unchecked")
    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return (class_6862<T>) INTERNED.computeIfAbsent(registry.method_29177() + " / " + id, k -> new class_6862<>(registry, id));
    }

    public class_5321<? extends class_2378<T>> standinRegistryKey() { return registry; }
    public class_2960 standinId() { return id; }

    /** Whether the value (an entry's value, or a class_6880 entry) is in this tag. */
    public boolean standinContains(Object value) {
        if (value instanceof class_6880<?> entry) value = entry.comp_349();
        StandinRegistry<?> reg = StandinRegistry.byKey(registry);
        return reg != null && reg.standinTagged(id).contains(value);
    }

    /**
     * Fills every registry's tags from data/<ns>/tags/<folder>/**.json on the resource manager:
     * "values" lists ids and "#ns:tag" references (plain strings or {"id", "required"} objects);
     * files of the same tag in several roots are merged unless one says "replace". Ids not
     * registered are skipped. The host calls this at boot and on /reload.
     */
    public static void standinLoadTags(class_3300 resourceManager) {
        for (StandinRegistry<?> reg : StandinRegistry.all()) {
            loadTags(reg, resourceManager);
        }
    }

    private static <E> void loadTags(StandinRegistry<E> reg, class_3300 manager) {
        class_2960 regId = reg.standinKey().method_29177();
        String folder = "tags/" + (regId.method_12836().equals("minecraft") ? regId.method_12832() : regId.method_12836() + "/" + regId.method_12832());
        java.util.Map<class_2960, java.util.List<String>> raw = new java.util.HashMap<>();
        for (java.util.Map.Entry<class_2960, java.util.List<class_3298>> file : StandinResourceManager.findAll(manager, folder, p -> p.method_12832().endsWith(".json")).entrySet()) {
            String path = file.getKey().method_12832();
            class_2960 tagId = class_2960.method_60655(file.getKey().method_12836(), path.substring(folder.length() + 1, path.length() - 5));
            java.util.List<String> values = new java.util.ArrayList<>();
            for (class_3298 res : file.getValue()) {
                try (java.io.Reader r = new java.io.InputStreamReader(res.method_14482(), java.nio.charset.StandardCharsets.UTF_8)) {
                    com.google.gson.JsonObject json = com.google.gson.JsonParser.parseReader(r).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) values.clear();
                    for (com.google.gson.JsonElement e : json.getAsJsonArray("values")) {
                        values.add(e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString());
                    }
                } catch (Exception e) {
                    standin.host.Out.println("[tags] couldn't read " + file.getKey() + ": " + e);
                }
            }
            raw.put(tagId, values);
        }
        java.util.Map<class_2960, java.util.Set<E>> resolved = new java.util.HashMap<>();
        for (class_2960 tagId : raw.keySet()) {
            resolve(reg, tagId, raw, resolved, new java.util.HashSet<>());
        }
        reg.standinSetTags(resolved);
    }

    private static <E> java.util.Set<E> resolve(StandinRegistry<E> reg, class_2960 tagId, java.util.Map<class_2960, java.util.List<String>> raw,
                                                java.util.Map<class_2960, java.util.Set<E>> done, java.util.Set<class_2960> visiting) {
        java.util.Set<E> known = done.get(tagId);
        if (known != null) return known;
        java.util.Set<E> members = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        if (!visiting.add(tagId) || !raw.containsKey(tagId)) return members;
        for (String value : raw.get(tagId)) {
            if (value.startsWith("#")) {
                class_2960 ref = class_2960.method_12829(value.substring(1));
                if (ref != null) members.addAll(resolve(reg, ref, raw, done, visiting));
            } else {
                class_2960 id = class_2960.method_12829(value);
                if (id != null && reg.method_10250(id)) members.add(reg.method_10223(id));
            }
        }
        done.put(tagId, members);
        return members;
    }

    @Override public String toString() { return "TagKey[" + registry.method_29177() + " / " + id + "]"; }
}
