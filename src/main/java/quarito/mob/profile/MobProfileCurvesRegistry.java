/*
 * Loads per-level stat increments for each mob profile from a JSON resource and serves them by
 * profile id. reload reads the "profiles" object, turns each object-valued entry into a
 * ProfileCurves through fromJson, and publishes the result as one immutable map. A missing
 * resource or any parse failure leaves the map empty. forProfile then returns an all-zero record
 * for any id without an entry.
 */
package quarito.mob.profile;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

import quarito.QuariTo;

public final class MobProfileCurvesRegistry {
    private MobProfileCurvesRegistry() {}

    private static final class_2960 ID = class_2960.method_60655("quarito", "rpg/profile_curves.json");
    /**
     * Only ever replaced whole, never mutated, so a reader sees either the previous map or the new
     * one; volatile makes the new reference visible to other threads.
     */
    private static volatile Map<String, ProfileCurves> BY_PROFILE = Map.of();

    /**
     * Unknown ids get an all-zero record, as do all ids before the first reload or after a failed
     * one; empty() builds a new record on every call, because getOrDefault evaluates its argument
     * even on a hit.
     */
    public static ProfileCurves forProfile(String profileId) {
        return BY_PROFILE.getOrDefault(profileId, ProfileCurves.empty());
    }

    public static void reload(class_3300 manager) {
        // An absent resource turns into null here, which the branch below treats as an empty
        // configuration.
        class_3298 res = manager.method_14486(ID).orElse(null);
        if (res == null) {
            QuariTo.LOGGER.warn("[RPG] profile_curves.json not found; using empty curves");
            BY_PROFILE = Map.of();
            return;
        }
        try (InputStreamReader reader = new InputStreamReader(res.method_14482(), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            // A missing "profiles" key yields zero entries rather than an error; a "profiles"
            // value that is not an object throws and ends in the catch below.
            JsonObject profiles = root.has("profiles") ? root.getAsJsonObject("profiles") : new JsonObject();
            Map<String, ProfileCurves> parsed = new HashMap<>();
            for (Map.Entry<String, JsonElement> e : profiles.entrySet()) {
                // Non-object values such as "zombie": 3 are skipped silently.
                if (!e.getValue().isJsonObject()) continue;
                parsed.put(e.getKey(), ProfileCurves.fromJson(e.getValue().getAsJsonObject()));
            }
            // Because the map is swapped only after the loop, an exception midway never publishes
            // a partial map; the catch clears it instead.
            BY_PROFILE = Map.copyOf(parsed);
            QuariTo.LOGGER.info("[RPG] Loaded profile curves: {}", BY_PROFILE.size());
        } catch (Exception e) {
            QuariTo.LOGGER.error("[RPG] Failed to load profile_curves.json: {}", e.getMessage());
            BY_PROFILE = Map.of();
        }
    }

    /**
     * Twenty per-level amounts, each read from the snake_case key of the matching name.
     */
    public record ProfileCurves(
            double hpPerLevel,
            double damagePerLevel,
            double rangedDamagePerLevel,
            double rangedHastePctPerLevel,
            double arrowVelocityPctPerLevel,
            double armorPerLevel,
            double mrPerLevel,
            double moveSpeedPerLevel,
            double accuracyPerLevel,
            double penPerLevel,
            double spellPowerPerLevel,
            double spellHastePctPerLevel,
            double critChancePctPerLevel,
            double critDamagePerLevel,
            double spellCritChancePctPerLevel,
            double spellCritDamagePerLevel,
            double evasionPctPerLevel,
            double esMaxPerLevel,
            double esRechargeRatePctPerLevel,
            double esDelayReductionPctPerLevel
    ) {
        public static ProfileCurves empty() {
            return new ProfileCurves(
                    0, 0, 0, 0, 0,
                    0, 0, 0,
                    0, 0,
                    0, 0,
                    0, 0,
                    0, 0,
                    0,
                    0, 0, 0
            );
        }

        /**
         * Missing keys default to 0 and unknown keys are ignored; for example {"hp_per_level":
         * 2.5} gives hpPerLevel 2.5 and zero for the other nineteen.
         */
        public static ProfileCurves fromJson(JsonObject o) {
            return new ProfileCurves(
                    getD(o, "hp_per_level", 0),
                    getD(o, "damage_per_level", 0),
                    getD(o, "ranged_damage_per_level", 0),
                    getD(o, "ranged_haste_pct_per_level", 0),
                    getD(o, "arrow_velocity_pct_per_level", 0),
                    getD(o, "armor_per_level", 0),
                    getD(o, "mr_per_level", 0),
                    getD(o, "move_speed_per_level", 0),
                    getD(o, "accuracy_per_level", 0),
                    getD(o, "pen_per_level", 0),
                    getD(o, "spell_power_per_level", 0),
                    getD(o, "spell_haste_pct_per_level", 0),
                    getD(o, "crit_chance_pct_per_level", 0),
                    getD(o, "crit_damage_per_level", 0),
                    getD(o, "spell_crit_chance_pct_per_level", 0),
                    getD(o, "spell_crit_damage_per_level", 0),
                    getD(o, "evasion_pct_per_level", 0),
                    getD(o, "es_max_per_level", 0),
                    getD(o, "es_recharge_rate_pct_per_level", 0),
                    getD(o, "es_delay_reduction_pct_per_level", 0)
            );
        }

        private static double getD(JsonObject o, String k, double fb) {
            // A present value that getAsDouble cannot read throws, which fails the whole file in
            // reload.
            return o.has(k) ? o.get(k).getAsDouble() : fb;
        }
    }
}
