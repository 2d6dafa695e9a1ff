/*
 * Coordinates the reload of the three mob-profile JSON resources and holds the whitelist parsed
 * from mob_profiles.json. The whitelist has three parts: a default profile list, per-entity
 * entries and an ordered list of rules. findMatchingRule checks a live mob against those rules by
 * entity id, custom-name substring and scoreboard-style tag set. Profile lookups are delegated to
 * MobProfileDefsRegistry. Each of the three registries publishes its own volatile reference, so a
 * reader running during reload can see the new whitelist alongside the old defs or curves.
 */
package quarito.mob.profile;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

import quarito.QuariTo;

public final class MobProfileRegistry {
    private MobProfileRegistry() {}

    private static final class_2960 MOB_PROFILES_ID = class_2960.method_60655("quarito", "rpg/mob_profiles.json");

    /**
     * Stays empty until the first reload and is replaced whole each time.
     */
    private static volatile MobProfileWhitelist WHITELIST = MobProfileWhitelist.empty();

    public static MobProfileWhitelist whitelist() {
        return WHITELIST;
    }

    public static ProfileDef getProfileOrNull(String id) {
        return MobProfileDefsRegistry.getOrNull(id);
    }

    public static Set<String> allProfileIds() {
        return MobProfileDefsRegistry.allProfileIds();
    }

    public static void reload(class_3300 manager) {
        // Each of the three loads catches its own exceptions, so a broken whitelist file does not
        // stop defs or curves from loading.
        WHITELIST = loadWhitelist(manager);
        MobProfileDefsRegistry.reload(manager);
        MobProfileCurvesRegistry.reload(manager);
        // These counts are read after all three swaps, so they reflect this reload.
        QuariTo.LOGGER.info("[RPG] Loaded mob profiles: defs={}, whitelistEntities={}",
                allProfileIds().size(), WHITELIST.entities().size());
    }

    private static MobProfileWhitelist loadWhitelist(class_3300 manager) {
        class_3298 res = manager.method_14486(MOB_PROFILES_ID).orElse(null);
        if (res == null) {
            QuariTo.LOGGER.warn("[RPG] mob_profiles.json not found, using defaults");
            return MobProfileWhitelist.empty();
        }

        try (InputStreamReader reader = new InputStreamReader(res.method_14482(), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();

            // defaults
            List<String> defaults = new ArrayList<>();
            if (root.has("defaults")) {
                JsonObject def = root.getAsJsonObject("defaults");
                if (def.has("profiles")) {
                    // An element that getAsString cannot read, such as a nested array, throws and
                    // fails the whole whitelist.
                    for (JsonElement e : def.getAsJsonArray("profiles")) defaults.add(e.getAsString());
                }
            }
            // "warrior" is used when defaults are absent or empty; this name is not checked
            // against the loaded defs.
            if (defaults.isEmpty()) defaults = List.of("warrior");

            // entities
            Map<class_2960, MobProfileWhitelist.Entry> entities = new HashMap<>();
            if (root.has("entities")) {
                JsonObject ents = root.getAsJsonObject("entities");
                for (Map.Entry<String, JsonElement> entry : ents.entrySet()) {
                    // Keys for which method_12829 returns null are skipped, as are non-object
                    // values.
                    class_2960 entityId = class_2960.method_12829(entry.getKey());
                    if (entityId == null || !entry.getValue().isJsonObject()) continue;

                    JsonObject obj = entry.getValue().getAsJsonObject();

                    List<String> profiles = new ArrayList<>();
                    if (obj.has("profiles")) {
                        // Unlike readStringList, this reads "profiles" directly, so a non-array
                        // value here throws and aborts the whole whitelist.
                        JsonArray arr = obj.getAsJsonArray("profiles");
                        for (JsonElement p : arr) profiles.add(p.getAsString());
                    }
                    // Entities without their own profiles share the same defaults list instance.
                    if (profiles.isEmpty()) profiles = defaults;

                    boolean lockLoadout = obj.has("lockLoadout") && obj.get("lockLoadout").getAsBoolean();

                    MobProfileWhitelist.WeaponRules weaponRules = null;
                    // weaponRules stays null when absent or not an object, which is distinct from
                    // a present object with empty lists.
                    if (obj.has("weaponRules") && obj.get("weaponRules").isJsonObject()) {
                        JsonObject rules = obj.getAsJsonObject("weaponRules");
                        List<String> ranged = readStringList(rules, "ranged");
                        List<String> melee = readStringList(rules, "melee");
                        weaponRules = new MobProfileWhitelist.WeaponRules(ranged, melee);
                    }

                    entities.put(entityId, new MobProfileWhitelist.Entry(profiles, lockLoadout, weaponRules));
                }
            }

            // rules
            List<MobProfileWhitelist.Rule> rules = new ArrayList<>();
            if (root.has("rules") && root.get("rules").isJsonArray()) {
                for (JsonElement e : root.getAsJsonArray("rules")) {
                    if (!e.isJsonObject()) continue;
                    JsonObject obj = e.getAsJsonObject();

                    // A rule without an entity, or whose entity string method_12829 cannot parse,
                    // is dropped.
                    class_2960 entityId = obj.has("entity") ? class_2960.method_12829(obj.get("entity").getAsString()) : null;
                    if (entityId == null) continue;

                    List<String> profiles = readStringList(obj, "profiles");
                    // The defaults fallback applies only when "profiles" is missing, not an array,
                    // or has no string or number elements.
                    if (profiles.isEmpty()) profiles = defaults;

                    MobProfileWhitelist.WeaponRules weaponRules = null;
                    if (obj.has("weaponRules") && obj.get("weaponRules").isJsonObject()) {
                        JsonObject wr = obj.getAsJsonObject("weaponRules");
                        weaponRules = new MobProfileWhitelist.WeaponRules(readStringList(wr, "ranged"), readStringList(wr, "melee"));
                    }

                    // The id defaults to the entity id string, so two unnamed rules for one entity
                    // share an id. minLevel defaults to 1, and nameContains and forceRarity
                    // default to null.
                    rules.add(new MobProfileWhitelist.Rule(
                            obj.has("id") ? obj.get("id").getAsString() : entityId.toString(),
                            entityId,
                            obj.has("nameContains") ? obj.get("nameContains").getAsString() : null,
                            readStringList(obj, "requiredTags"),
                            obj.has("forceRarity") ? obj.get("forceRarity").getAsString() : null,
                            obj.has("minLevel") ? obj.get("minLevel").getAsInt() : 1,
                            profiles,
                            obj.has("lockLoadout") && obj.get("lockLoadout").getAsBoolean(),
                            weaponRules
                    ));
                }
            }

            // Entities and rules are frozen as immutable copies; rule order from the file is kept,
            // which findMatchingRule relies on.
            return new MobProfileWhitelist(defaults, Map.copyOf(entities), List.copyOf(rules));

        } catch (Exception e) {
            QuariTo.LOGGER.error("[RPG] Failed to load mob_profiles.json: {}", e.getMessage());
            return MobProfileWhitelist.empty();
        }
    }

    /**
     * The first rule in file order wins. With rule 1 for zombie with nameContains "King" and rule
     * 2 for zombie with no conditions, a zombie named "Zombie King" gets rule 1 and an unnamed
     * zombie gets rule 2. minLevel and forceRarity are not checked here, and null means no rule
     * applies.
     */
    public static MobProfileWhitelist.Rule findMatchingRule(class_2960 entityId, class_1309 mob) {
        MobProfileWhitelist wl = whitelist();
        for (MobProfileWhitelist.Rule rule : wl.rules()) {
            if (!rule.entity().equals(entityId)) continue;
            if (!matchesName(mob, rule.nameContains())) continue;
            if (!matchesTags(mob, rule.requiredTags())) continue;
            return rule;
        }
        return null;
    }

    private static boolean matchesName(class_1309 mob, String nameContains) {
        // An absent or blank condition matches any mob. Otherwise method_16914 must be true, and
        // the match is a case-sensitive substring test on the name string.
        if (nameContains == null || nameContains.isBlank()) return true;
        if (!mob.method_16914()) return false;
        return mob.method_5477().getString().contains(nameContains);
    }

    private static boolean matchesTags(class_1309 mob, List<String> requiredTags) {
        // Every listed tag must be present, compared as exact strings; an empty list matches all
        // mobs.
        if (requiredTags == null || requiredTags.isEmpty()) return true;
        Set<String> tags = mob.method_5752();
        for (String tag : requiredTags) {
            if (!tags.contains(tag)) return false;
        }
        return true;
    }

    private static List<String> readStringList(JsonObject obj, String key) {
        // A missing or non-array value gives an empty immutable list. Objects, arrays and JSON
        // nulls in the array are skipped, while numbers and booleans are kept in their string
        // form.
        if (!obj.has(key) || !obj.get(key).isJsonArray()) return List.of();
        List<String> out = new ArrayList<>();
        for (JsonElement e : obj.getAsJsonArray(key)) {
            if (e.isJsonPrimitive()) out.add(e.getAsString());
        }
        return out;
    }


}
