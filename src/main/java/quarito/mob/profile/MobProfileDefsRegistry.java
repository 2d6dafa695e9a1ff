/*
 * Loads mob profile definitions from a JSON resource. Definitions may inherit from one another
 * through an "extends" key. reload runs in two passes: it first parses every object entry into a
 * RawProfile, then resolves each id by walking its extends chain. Along that chain, fields the
 * child leaves unset are filled from the resolved parent. The resolved map is published as one
 * immutable, volatile reference, and a missing resource or a parse failure empties it.
 */
package quarito.mob.profile;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

import quarito.QuariTo;

public final class MobProfileDefsRegistry {
    private MobProfileDefsRegistry() {}

    private static final class_2960 ID = class_2960.method_60655("quarito", "rpg/profile_defs.json");
    /**
     * Replaced whole on each reload, never mutated, so readers never see a half-built map.
     */
    private static volatile Map<String, ProfileDef> PROFILES = Map.of();

    public static ProfileDef getOrNull(String id) {
        return PROFILES.get(id);
    }

    public static Set<String> allProfileIds() {
        // Returns the key set of the map current at call time; a later reload swaps in a new map,
        // so a set held from earlier keeps the old ids.
        return PROFILES.keySet();
    }

    public static void reload(class_3300 manager) {
        class_3298 res = manager.method_14486(ID).orElse(null);
        if (res == null) {
            QuariTo.LOGGER.warn("[RPG] profile_defs.json not found; profiles empty");
            PROFILES = Map.of();
            return;
        }

        try (InputStreamReader reader = new InputStreamReader(res.method_14482(), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            JsonObject profilesObj = root.has("profiles") ? root.getAsJsonObject("profiles") : new JsonObject();

            // Parsing everything first lets a profile extend one that appears later in the file.
            Map<String, RawProfile> raw = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : profilesObj.entrySet()) {
                if (!entry.getValue().isJsonObject()) continue;
                raw.put(entry.getKey(), RawProfile.fromJson(entry.getKey(), entry.getValue().getAsJsonObject()));
            }

            Map<String, ProfileDef> out = new HashMap<>();
            for (String id : raw.keySet()) {
                // Each top-level id starts with a fresh stack. Parents are resolved again for
                // every child that extends them, so a chain of depth k costs k resolve calls.
                ProfileDef def = resolve(id, raw, new HashSet<>());
                if (def != null) out.put(id, def);
            }

            PROFILES = Map.copyOf(out);
            QuariTo.LOGGER.info("[RPG] Loaded profile defs: {}", PROFILES.size());
        } catch (Exception e) {
            QuariTo.LOGGER.error("[RPG] Failed to load profile_defs.json: {}", e.getMessage());
            PROFILES = Map.of();
        }
    }

    private static ProfileDef resolve(String id, Map<String, RawProfile> raw, Set<String> stack) {
        // An id already on the stack means the chain loops. For A extends B and B extends A,
        // resolving A pushes A, then resolving B pushes B and reaches A here. That returns null,
        // so B keeps only its own fields and A inherits from B.
        if (stack.contains(id)) {
            QuariTo.LOGGER.error("[RPG] profile_defs.json cycle detected at {}", id);
            return null;
        }

        RawProfile cur = raw.get(id);
        // An extends target that is absent, or whose entry was not an object, resolves to null and
        // is treated as no parent, without logging.
        if (cur == null) return null;

        stack.add(id);

        String kind = cur.kind;
        String school = cur.school;
        boolean forceShield = cur.forceShield;
        int[] shieldRange = cur.shieldBlockRangePct;

        // A blank extends value counts as no parent.
        if (cur.extendsId != null && !cur.extendsId.isBlank()) {
            ProfileDef parent = resolve(cur.extendsId, raw, stack);
            if (parent != null) {
                // Null fields take the parent's value, while forceShield is ORed. A child with
                // "forceShield": false under a parent with true resolves to true.
                if (kind == null) kind = parent.kind();
                if (school == null) school = parent.school();
                if (!forceShield) forceShield = parent.forceShield();
                if (shieldRange == null) shieldRange = parent.shieldBlockRangePct();
            }
        }

        // Popping the id keeps the stack equal to the chain currently being walked.
        stack.remove(id);

        return new ProfileDef(id, kind, school, forceShield, shieldRange);
    }

    /**
     * Holds a profile exactly as written in the file; null fields mean "not set" so that resolve
     * can fill them from a parent.
     */
    private static final class RawProfile {
        final String id;
        final String extendsId;
        final String kind;
        final String school;
        final boolean forceShield;
        final int[] shieldBlockRangePct;

        private RawProfile(String id, String extendsId, String kind, String school, boolean forceShield, int[] shieldBlockRangePct) {
            this.id = id;
            this.extendsId = extendsId;
            this.kind = kind;
            this.school = school;
            this.forceShield = forceShield;
            this.shieldBlockRangePct = shieldBlockRangePct;
        }

        static RawProfile fromJson(String id, JsonObject obj) {
            String extendsId = obj.has("extends") ? obj.get("extends").getAsString() : null;
            String kind = obj.has("kind") ? obj.get("kind").getAsString() : null;
            String school = obj.has("school") ? obj.get("school").getAsString() : null;
            // Absent means false, and only an explicit true sets it, so a false here never
            // overrides a parent's true.
            boolean forceShield = obj.has("forceShield") && obj.get("forceShield").getAsBoolean();

            int[] shieldRange = null;
            if (obj.has("shieldBlockRangePct") && obj.get("shieldBlockRangePct").isJsonArray()) {
                JsonArray arr = obj.getAsJsonArray("shieldBlockRangePct");
                // Only a two-element array is kept; any other length, or a non-array, leaves null
                // so that the value can be inherited. Non-integer elements throw and fail the
                // whole load.
                if (arr.size() == 2) {
                    shieldRange = new int[]{arr.get(0).getAsInt(), arr.get(1).getAsInt()};
                }
            }

            return new RawProfile(id, extendsId, kind, school, forceShield, shieldRange);
        }
    }
}
