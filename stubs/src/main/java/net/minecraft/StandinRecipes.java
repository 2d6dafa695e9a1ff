/* Stand-in for Minecraft (not the real game): the recipe manager. Recipes are the data packs' files
   data/<ns>/recipe/<path>.json whose "type" names a registered serializer (others are skipped);
   load runs at boot and on /reload. */
package net.minecraft;

import java.util.*;

public final class StandinRecipes {
    private static volatile List<class_8786<?>> recipes = List.of();

    private StandinRecipes() {}

    /** Reads every recipe file; returns how many recipes were loaded. */
    public static int load(class_3300 manager) {
        List<class_8786<?>> loaded = new ArrayList<>();
        for (Map.Entry<class_2960, class_3298> file : manager.method_14488("recipe", id -> id.method_12832().endsWith(".json")).entrySet()) {
            String path = file.getKey().method_12832();
            class_2960 id = class_2960.method_60655(file.getKey().method_12836(), path.substring("recipe/".length(), path.length() - ".json".length()));
            try (java.io.Reader reader = file.getValue().method_43039()) {
                com.google.gson.JsonObject json = com.google.gson.JsonParser.parseReader(reader).getAsJsonObject();
                class_2960 type = class_2960.method_12829(json.get("type").getAsString());
                class_1865<?> serializer = type == null ? null : class_7923.field_41189.method_17966(type).orElse(null);
                if (serializer == null) continue;
                loaded.add(new class_8786<>(id, serializer.standinRead(json)));
            } catch (Exception e) {
                standin.host.Out.println("[recipes] couldn't load " + id + ": " + e);
            }
        }
        recipes = List.copyOf(loaded);
        return loaded.size();
    }

    /** Every loaded recipe, in id order. */
    public static List<class_8786<?>> all() { return recipes; }

    /** The recipe with that id. */
    public static Optional<class_8786<?>> get(class_2960 id) {
        for (class_8786<?> r : recipes) if (r.comp_1932().equals(id)) return Optional.of(r);
        return Optional.empty();
    }

    /** The first crafting recipe matching the grid's contents. */
    @SuppressWarnings("unchecked")
    public static Optional<class_8786<class_3955>> findMatch(class_9694 input, class_1937 world) {
        for (class_8786<?> r : recipes) {
            if (r.comp_1933() instanceof class_3955 recipe && recipe.method_8115(input, world)) {
                return Optional.of((class_8786<class_3955>) r);
            }
        }
        return Optional.empty();
    }
}
