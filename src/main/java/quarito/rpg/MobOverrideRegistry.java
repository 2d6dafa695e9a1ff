/*
 * Holds per-entity minimum levels for the elite and boss rarities, read from the quarito
 * rpg/mob_overrides.json resource. reload parses into locals and a fresh map, and only after
 * parsing finishes swaps them into the static defaults and BY_ENTITY. getMinFor then prefers an
 * entity's own value over the default for that rarity. A missing file resets everything to 0 with
 * no overrides, while an exception keeps the previous values untouched.
 */
package quarito.rpg;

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
import quarito.mob.MobRarity;

public final class MobOverrideRegistry {
	private MobOverrideRegistry() {}

	private static volatile int defaultEliteMin = 0;
	private static volatile int defaultBossMin = 0;
	/**
	 * Plain HashMap that reload clears and refills in place, keyed by the id parsed from each
	 * overrides key.
	 */
	private static final Map<class_2960, MinOverrides> BY_ENTITY = new HashMap<>();

	/**
	 * A null field means that key was absent from the entity's object, so getMinFor falls back to
	 * the rarity default instead of 0.
	 */
	private record MinOverrides(Integer eliteMin, Integer bossMin) {}

	/**
	 * Example: entity with only bossMinLevel 20 and defaults eliteMinLevel 5 gives BOSS 20, ELITE
	 * 5; any other rarity returns 0 whatever the file says.
	 */
	public static int getMinFor(class_2960 entityId, byte rarity) {
		MinOverrides ov = BY_ENTITY.get(entityId);
		if (rarity == MobRarity.BOSS) {
			if (ov != null && ov.bossMin != null) return ov.bossMin;
			return defaultBossMin;
		}
		if (rarity == MobRarity.ELITE) {
			if (ov != null && ov.eliteMin != null) return ov.eliteMin;
			return defaultEliteMin;
		}
		return 0;
	}

	public static void reload(class_3300 manager) {
		int eliteMin = 0;
		int bossMin = 0;
		Map<class_2960, MinOverrides> parsed = new HashMap<>();
		class_2960 fileId = class_2960.method_60655("quarito", "rpg/mob_overrides.json");
		try {
			class_3298 res = manager.method_14486(fileId).orElse(null);
			// Absent file is a reset, not an error, unlike the catch path below.
			if (res == null) {
				defaultEliteMin = eliteMin;
				defaultBossMin = bossMin;
				BY_ENTITY.clear();
				return;
			}
			try (InputStreamReader reader = new InputStreamReader(res.method_14482(), StandardCharsets.UTF_8)) {
				JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
				// A missing defaults object is treated as empty, so both defaults stay 0.
				JsonObject defaults = root.has("defaults") ? root.getAsJsonObject("defaults") : new JsonObject();
				if (defaults.has("eliteMinLevel")) eliteMin = defaults.get("eliteMinLevel").getAsInt();
				if (defaults.has("bossMinLevel")) bossMin = defaults.get("bossMinLevel").getAsInt();
				if (root.has("overrides")) {
					JsonObject overrides = root.getAsJsonObject("overrides");
					for (Map.Entry<String, JsonElement> entry : overrides.entrySet()) {
						String key = entry.getKey();
						JsonElement value = entry.getValue();
						// Non-object values and keys that method_12829 rejects are skipped without
						// logging.
						if (!value.isJsonObject()) continue;
						class_2960 entityId = class_2960.method_12829(key);
						if (entityId == null) continue;
						JsonObject obj = value.getAsJsonObject();
						Integer eMin = obj.has("eliteMinLevel") ? obj.get("eliteMinLevel").getAsInt() : null;
						Integer bMin = obj.has("bossMinLevel") ? obj.get("bossMinLevel").getAsInt() : null;
						parsed.put(entityId, new MinOverrides(eMin, bMin));
					}
				}
			}
			// Reached only when reading and parsing threw nothing, so a half-parsed file never
			// replaces the old state.
			defaultEliteMin = eliteMin;
			defaultBossMin = bossMin;
			BY_ENTITY.clear();
			BY_ENTITY.putAll(parsed);
		} catch (Exception e) {
			// keep old overrides on error
			QuariTo.LOGGER.error("[RPG] Failed to load mob_overrides.json, keeping previous overrides: {}", e.getMessage());
		}
	}
}
