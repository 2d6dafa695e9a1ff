package quarito.rpg;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_7923;

import quarito.QuariTo;

/**
 * Загружает правила вариаций мобов из {@code rpg/mob_variant_overrides.json} для конкретных
 * типов сущностей (nameContains → forceRarity, profiles, minLevel и т.п.).
 */
public final class MobVariantOverrideRegistry {
	private MobVariantOverrideRegistry() {}

	private static final class_2960 ID = class_2960.method_60655("quarito", "rpg/mob_variant_overrides.json");
	/**
	 * Always replaced whole with an immutable list and never changed in place, so find walks a
	 * consistent snapshot.
	 */
	private static volatile List<Rule> RULES = List.of();

	/**
	 * Правило переопределения вариации для конкретного типа сущности и имени.
	 *
	 * @param id           идентификатор правила
	 * @param entity       идентификатор сущности в формате {@code namespace:path}
	 * @param nameContains подстрока для поиска в отображаемом имени моба (пусто — любое)
	 * @param forceRarity  принудительная редкость (пусто — не задана)
	 * @param minLevel     минимальный уровень моба по правилу (0 — не задан)
	 * @param profiles     явный список профилей для применения
	 * @param lockLoadout  флаг фиксации снаряжения (по умолчанию {@code false})
	 */
	public record Rule(String id, String entity, String nameContains, String forceRarity, int minLevel, List<String> profiles, boolean lockLoadout) {}

	/**
	 * Ищет первое подходящее правило для сущности.
	 *
	 * @param mob моб для проверки
	 * @return первое совпавшее правило или {@code null}, если совпадений нет
	 */
	public static Rule find(class_1309 mob) {
		// Rules are tried in file order, and the first with an exact entity id match and a passing
		// name filter wins. Name-filtered rules must therefore precede catch-all ones.
		if (mob == null) return null;
		String entityId = class_7923.field_41177.method_10221(mob.method_5864()).toString();
		for (Rule rule : RULES) {
			if (rule == null || rule.entity() == null || !rule.entity().equals(entityId)) continue;
			if (!matchesName(mob, rule.nameContains())) continue;
			return rule;
		}
		return null;
	}

	/**
	 * Загружает правила из ресурсного JSON; при отсутствии — использует пустой список.
	 *
	 * @param manager менеджер ресурсов Minecraft
	 */
	public static void reload(class_3300 manager) {
		// A missing file clears the rules rather than keeping the old ones.
		class_3298 res = manager.method_14486(ID).orElse(null);
		if (res == null) {
			RULES = List.of();
			QuariTo.LOGGER.warn("[RPG] mob_variant_overrides.json not found; using empty variant overrides");
			return;
		}
		try (InputStreamReader reader = new InputStreamReader(res.method_14482(), StandardCharsets.UTF_8)) {
			JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
			List<Rule> parsed = new ArrayList<>();
			if (root.has("rules") && root.get("rules").isJsonArray()) {
				JsonArray rules = root.getAsJsonArray("rules");
				for (JsonElement element : rules) {
					if (!element.isJsonObject()) continue;
					JsonObject obj = element.getAsJsonObject();
					String id = getString(obj, "id", "");
					String entity = getString(obj, "entity", "");
					String nameContains = getString(obj, "nameContains", "");
					String forceRarity = getString(obj, "forceRarity", "");
					int minLevel = getInt(obj, "minLevel", 0);
					boolean lockLoadout = getBool(obj, "lockLoadout", false);
					// Rules without an id are dropped silently, while bad entity ids are logged.
					// Other fields are not validated.
					if (id.isBlank()) continue;
					if (class_2960.method_12829(entity) == null) {
						QuariTo.LOGGER.warn("[RPG] Invalid mob variant entity id: {}", entity);
						continue;
					}
					List<String> profiles = getStringList(obj, "profiles");
					parsed.add(new Rule(id, entity, nameContains, forceRarity, minLevel, profiles, lockLoadout));
				}
			}
			RULES = List.copyOf(parsed);
			QuariTo.LOGGER.info("[RPG] Loaded mob variant overrides: {}", RULES.size());
		} catch (Exception e) {
			// Any failure, including one wrongly typed field in a single rule, discards the whole
			// file and leaves no rules.
			RULES = List.of();
			QuariTo.LOGGER.error("[RPG] Failed to load mob_variant_overrides.json: {}", e.getMessage());
		}
	}

	private static boolean matchesName(class_1309 mob, String nameContains) {
		// A blank filter matches every mob. Otherwise only custom-named mobs can match, by
		// case-insensitive substring.
		if (nameContains == null || nameContains.isBlank()) return true;
		if (!mob.method_16914()) return false;
		String mobName = mob.method_5797().getString().toLowerCase();
		return mobName.contains(nameContains.toLowerCase());
	}

	/**
	 * getAs* throws on a wrong JSON type, which aborts the whole reload.
	 */
	private static String getString(JsonObject obj, String key, String fallback) {
		return obj.has(key) ? obj.get(key).getAsString() : fallback;
	}

	private static int getInt(JsonObject obj, String key, int fallback) {
		return obj.has(key) ? obj.get(key).getAsInt() : fallback;
	}

	private static boolean getBool(JsonObject obj, String key, boolean fallback) {
		return obj.has(key) ? obj.get(key).getAsBoolean() : fallback;
	}

	/**
	 * A missing or non-array key gives an empty list. Non-primitive and blank entries are skipped.
	 */
	private static List<String> getStringList(JsonObject obj, String key) {
		if (obj.has(key) && obj.get(key).isJsonArray()) {
			List<String> out = new ArrayList<>();
			for (JsonElement element : obj.getAsJsonArray(key)) {
				if (!element.isJsonPrimitive()) continue;
				String value = element.getAsString();
				if (value != null && !value.isBlank()) out.add(value);
			}
			return List.copyOf(out);
		}
		return List.of();
	}
}
