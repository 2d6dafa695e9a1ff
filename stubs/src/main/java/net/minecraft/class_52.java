/* Stand-in for Minecraft (not the real game): loot/LootTable. Written from the mod's callers. */
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.server.MinecraftServer;

/**
 * loot/LootTable: pools of weighted item entries, read from the data packs' loot_table/ files (a plain
 * subset: rolls, entries of type item or empty with weight, set_count, and the killed_by_player and
 * random_chance conditions; other conditions and functions are ignored). standinLoad runs at boot and
 * on /reload; standinGet(id) gives a table (EMPTY if none), e.g. minecraft:entities/zombie.
 */
public class class_52 {
    /** EMPTY */ public static final class_52 EMPTY = new class_52(new JsonArray());
    private static volatile java.util.Map<class_2960, class_52> tables = java.util.Map.of();

    private final JsonArray pools;

    public class_52(JsonArray pools) { this.pools = pools; }
    /** A table with no pools. */
    protected class_52() { this(new JsonArray()); }

    /** One drop of a built-in table: an item and its count range. */
    public record Drop(class_2960 item, int min, int max) {}

    /** A table of one pool per drop (count uniform in min..max), as a data file would give. */
    public static class_52 standinOfDrops(java.util.List<Drop> drops) {
        JsonArray pools = new JsonArray();
        for (Drop drop : drops) {
            JsonObject count = new JsonObject();
            count.addProperty("min", drop.min());
            count.addProperty("max", drop.max());
            JsonObject setCount = new JsonObject();
            setCount.addProperty("function", "minecraft:set_count");
            setCount.add("count", count);
            JsonArray functions = new JsonArray();
            functions.add(setCount);
            JsonObject entry = new JsonObject();
            entry.addProperty("type", "minecraft:item");
            entry.addProperty("name", drop.item().toString());
            entry.add("functions", functions);
            JsonArray entries = new JsonArray();
            entries.add(entry);
            JsonObject pool = new JsonObject();
            pool.addProperty("rolls", 1);
            pool.add("entries", entries);
            pools.add(pool);
        }
        return new class_52(pools);
    }

    /** Reads every data/<ns>/loot_table/<path>.json; returns how many tables were read. */
    public static int standinLoad(class_3300 manager) {
        java.util.Map<class_2960, class_52> loaded = new java.util.HashMap<>();
        for (java.util.Map.Entry<class_2960, class_3298> file : manager.method_14488("loot_table", id -> id.method_12832().endsWith(".json")).entrySet()) {
            String path = file.getKey().method_12832();
            class_2960 id = class_2960.method_60655(file.getKey().method_12836(), path.substring("loot_table/".length(), path.length() - 5));
            try (java.io.Reader reader = file.getValue().method_43039()) {
                JsonObject json = com.google.gson.JsonParser.parseReader(reader).getAsJsonObject();
                loaded.put(id, new class_52(json.has("pools") ? json.getAsJsonArray("pools") : new JsonArray()));
            } catch (Exception e) {
                standin.host.Out.println("[loot] couldn't load " + id + ": " + e);
            }
        }
        tables = java.util.Map.copyOf(loaded);
        return loaded.size();
    }

    /** Whether a data pack has a table of that id. */
    public static boolean standinHas(class_2960 id) { return tables.containsKey(id); }

    /** The table with that id (EMPTY when there is none). */
    public static class_52 standinGet(class_2960 id) { return tables.getOrDefault(id, EMPTY); }

    /** generateLoot: each pool (if its conditions hold) rolls its entries; stacks go to the consumer */
    public void method_320(class_47 context, java.util.function.Consumer<class_1799> lootConsumer) {
        class_5819 random = context.method_294();
        for (JsonElement p : pools) {
            JsonObject pool = p.getAsJsonObject();
            if (!conditions(pool, context)) continue;
            int rolls = number(pool.get("rolls"), random, 1);
            for (int i = 0; i < rolls; i++) {
                JsonObject entry = pick(pool.getAsJsonArray("entries"), context);
                if (entry == null || !"item".equals(type(entry))) continue;
                class_2960 itemId = class_2960.method_12829(entry.get("name").getAsString());
                if (itemId == null || !class_7923.field_41178.method_10250(itemId)) continue;
                int count = 1;
                if (entry.has("functions")) {
                    for (JsonElement f : entry.getAsJsonArray("functions")) {
                        JsonObject fn = f.getAsJsonObject();
                        if (fn.has("function") && fn.get("function").getAsString().endsWith("set_count") && conditions(fn, context)) {
                            count = number(fn.get("count"), random, 1);
                        }
                    }
                }
                class_1792 item = class_7923.field_41178.method_10223(itemId);
                while (count > 0) {
                    int n = Math.min(count, item.method_7882());
                    lootConsumer.accept(new class_1799(item, n));
                    count -= n;
                }
            }
        }
    }
    /** generateLoot: with a random of that seed */
    public void method_51880(class_8567 parameters, long seed, java.util.function.Consumer<class_1799> lootConsumer) {
        method_320(new class_47(parameters, seed == 0L ? class_5819.method_43047() : class_5819.method_43049(seed)), lootConsumer);
    }

    private static String type(JsonObject o) {
        String t = o.has("type") ? o.get("type").getAsString() : "item";
        return t.startsWith("minecraft:") ? t.substring(10) : t;
    }

    private static JsonObject pick(JsonArray entries, class_47 context) {
        if (entries == null) return null;
        java.util.List<JsonObject> ok = new java.util.ArrayList<>();
        int total = 0;
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject();
            if (!conditions(entry, context)) continue;
            ok.add(entry);
            total += entry.has("weight") ? entry.get("weight").getAsInt() : 1;
        }
        if (total <= 0) return null;
        int r = context.method_294().method_43048(total);
        for (JsonObject entry : ok) {
            r -= entry.has("weight") ? entry.get("weight").getAsInt() : 1;
            if (r < 0) return entry;
        }
        return null;
    }

    private static boolean conditions(JsonObject holder, class_47 context) {
        if (!holder.has("conditions")) return true;
        for (JsonElement c : holder.getAsJsonArray("conditions")) {
            JsonObject cond = c.getAsJsonObject();
            String name = cond.get("condition").getAsString().replace("minecraft:", "");
            switch (name) {
                case "killed_by_player" -> {
                    if (!context.standinParameters().standinHas(class_8567.LAST_DAMAGE_PLAYER)) return false;
                }
                case "random_chance", "random_chance_with_enchanted_bonus" -> {
                    float chance = cond.has("chance") ? cond.get("chance").getAsFloat()
                            : cond.has("unenchanted_chance") ? cond.get("unenchanted_chance").getAsFloat() : 1f;
                    if (context.method_294().method_43057() >= chance) return false;
                }
                default -> { }
            }
        }
        return true;
    }

    /** A number or a {min, max} uniform range (whole numbers). */
    private static int number(JsonElement e, class_5819 random, int fallback) {
        if (e == null) return fallback;
        if (e.isJsonPrimitive()) return (int) Math.floor(e.getAsFloat());
        JsonObject o = e.getAsJsonObject();
        if (o.has("min") && o.has("max")) {
            int min = (int) Math.floor(o.get("min").getAsFloat());
            int max = (int) Math.floor(o.get("max").getAsFloat());
            return max <= min ? min : min + random.method_43048(max - min + 1);
        }
        return o.has("value") ? (int) Math.floor(o.get("value").getAsFloat()) : fallback;
    }
}
