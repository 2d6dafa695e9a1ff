/* Stand-in for Minecraft (not the real game): the recipe manager. Recipes are the data packs' files
   data/<ns>/recipe/<path>.json whose "type" names a registered serializer (others are skipped);
   load runs at boot and on /reload. */
package net.minecraft;

import java.util.*;

public final class StandinRecipes {
    private static volatile List<class_8786<?>> recipes = List.of();

    /** The cooking serializers (minecraft:smelting, blasting, smoking, campfire_cooking). */
    public static final class_1865<Cooking> SMELTING = cooking("smelting", 200);
    public static final class_1865<Cooking> BLASTING = cooking("blasting", 100);
    public static final class_1865<Cooking> SMOKING = cooking("smoking", 100);
    public static final class_1865<Cooking> CAMPFIRE_COOKING = cooking("campfire_cooking", 600);

    /**
     * A cooking recipe (furnace, blast furnace, smoker): an ingredient ({"item"} or {"tag"}, or a list
     * of those), a result ({"id", "count"}), experience and cooking time. It matches an input whose
     * first slot holds the ingredient.
     */
    public static final class Cooking implements class_1860<class_9695> {
        private final class_1865<Cooking> serializer;
        private final List<String> ingredient;
        private final class_1799 result;
        private final float experience;
        private final int cookingTime;

        Cooking(class_1865<Cooking> serializer, List<String> ingredient, class_1799 result, float experience, int cookingTime) {
            this.serializer = serializer;
            this.ingredient = List.copyOf(ingredient);
            this.result = result;
            this.experience = experience;
            this.cookingTime = cookingTime;
        }

        /** Whether the stack is the ingredient (an item id, or "#tag"). */
        public boolean accepts(class_1799 stack) {
            if (stack.method_7960()) return false;
            for (String option : ingredient) {
                if (option.startsWith("#")) {
                    if (stack.method_31573(class_6862.method_40092(class_7924.field_41197, class_2960.method_60654(option.substring(1))))) return true;
                } else if (class_7923.field_41178.method_10221(stack.method_7909()).equals(class_2960.method_60654(option))) {
                    return true;
                }
            }
            return false;
        }
        /** getResult */ @Override public class_1799 method_8110(class_7225.class_7874 lookup) { return result.method_7972(); }
        /** fits */ @Override public boolean method_8113(int width, int height) { return true; }
        /** matches */ @Override public boolean method_8115(class_9695 input, class_1937 world) { return input.method_59983() > 0 && accepts(input.method_59984(0)); }
        /** craft */ @Override public class_1799 method_8116(class_9695 input, class_7225.class_7874 lookup) { return result.method_7972(); }
        /** getSerializer */ @Override public class_1865<?> method_8119() { return serializer; }
        /** getExperience */ public float standinExperience() { return experience; }
        /** getCookingTime (ticks) */ public int standinCookingTime() { return cookingTime; }
    }

    /** minecraft:crafting_shapeless: each ingredient ({"item"} or {"tag"}) once, in any grid slots; the result ({"id", "count"}). */
    public static final class_1865<Shapeless> CRAFTING_SHAPELESS = class_2378.method_10230(class_7923.field_41189,
        class_2960.method_60655("minecraft", "crafting_shapeless"), Shapeless::read);

    /** A shapeless crafting recipe: the grid's stacks are exactly its ingredients, one each, in any order. */
    public static final class Shapeless implements class_3955 {
        private final List<Cooking> ingredients;
        private final class_1799 result;

        private Shapeless(List<Cooking> ingredients, class_1799 result) {
            this.ingredients = ingredients;
            this.result = result;
        }

        private static Shapeless read(com.google.gson.JsonObject json) {
            List<Cooking> ingredients = new ArrayList<>();
            for (com.google.gson.JsonElement one : json.getAsJsonArray("ingredients")) {
                com.google.gson.JsonObject wrapped = new com.google.gson.JsonObject();
                wrapped.add("ingredient", one);
                wrapped.add("result", json.get("result"));
                ingredients.add(SMELTING.standinRead(wrapped));
            }
            return new Shapeless(List.copyOf(ingredients), ingredients.get(0).method_8110(null));
        }

        /** matches: every non-empty slot takes a distinct ingredient and none is left over */
        @Override public boolean method_8115(class_9695 input, class_1937 world) {
            List<Cooking> left = new ArrayList<>(ingredients);
            for (int i = 0; i < input.method_59983(); i++) {
                class_1799 stack = input.method_59984(i);
                if (stack.method_7960()) continue;
                Cooking match = null;
                for (Cooking c : left) if (match == null && c.accepts(stack)) match = c;
                if (match == null) return false;
                left.remove(match);
            }
            return left.isEmpty();
        }
        /** getResult */ @Override public class_1799 method_8110(class_7225.class_7874 lookup) { return result.method_7972(); }
        /** fits */ @Override public boolean method_8113(int width, int height) { return width * height >= ingredients.size(); }
        /** craft */ @Override public class_1799 method_8116(class_9695 input, class_7225.class_7874 lookup) { return result.method_7972(); }
        /** getSerializer */ @Override public class_1865<?> method_8119() { return CRAFTING_SHAPELESS; }
    }

    private static class_1865<Cooking> cooking(String name, int defaultTime) {
        class_1865<Cooking>[] self = new class_1865[1];
        self[0] = json -> {
            List<String> ingredient = new ArrayList<>();
            com.google.gson.JsonElement in = json.get("ingredient");
            for (com.google.gson.JsonElement option : in.isJsonArray() ? in.getAsJsonArray() : List.of(in)) {
                if (option.isJsonPrimitive()) ingredient.add(option.getAsString());
                else if (option.getAsJsonObject().has("tag")) ingredient.add("#" + option.getAsJsonObject().get("tag").getAsString());
                else ingredient.add(option.getAsJsonObject().get("item").getAsString());
            }
            com.google.gson.JsonElement out = json.get("result");
            String id = out.isJsonPrimitive() ? out.getAsString() : out.getAsJsonObject().get("id").getAsString();
            int count = out.isJsonObject() && out.getAsJsonObject().has("count") ? out.getAsJsonObject().get("count").getAsInt() : 1;
            class_1799 result = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(id)), count);
            float xp = json.has("experience") ? json.get("experience").getAsFloat() : 0f;
            int time = json.has("cookingtime") ? json.get("cookingtime").getAsInt() : defaultTime;
            return new Cooking(self[0], ingredient, result, xp, time);
        };
        return class_2378.method_10230(class_7923.field_41189, class_2960.method_60655("minecraft", name), self[0]);
    }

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

    /** The first furnace (minecraft:smelting) recipe for the input stack, or null. */
    public static class_8786<?> findSmelting(class_1937 world, class_1799 input) { return findCooking(SMELTING, world, input); }

    /** The first recipe of that cooking serializer (SMELTING, BLASTING, SMOKING...) for the input stack, or null. */
    public static class_8786<?> findCooking(class_1865<Cooking> type, class_1937 world, class_1799 input) {
        for (class_8786<?> r : recipes) {
            if (r.comp_1933() instanceof Cooking c && c.method_8119() == type && c.accepts(input)) return r;
        }
        return null;
    }

    /** The grid's result: its first matching crafting recipe, crafted (EMPTY when none matches). */
    public static class_1799 craft(class_8566 grid, class_1937 world) {
        class_9694 input = grid.method_59961();
        class_7225.class_7874 registries = world != null ? world.method_30349() : class_7923.standinRegistryManager();
        return findMatch(input, world).map(r -> r.comp_1933().method_8116(input, registries)).orElse(class_1799.field_8037);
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
