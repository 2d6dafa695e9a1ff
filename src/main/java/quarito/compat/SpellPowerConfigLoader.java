/*
 * Loads four resistance settings from spell_power/attributes.json in the Fabric config directory
 * and publishes them as one record through the volatile `cached` field, which getResistanceCfg
 * returns. loadFromDisk swaps the whole record in a single write, so a reader sees either the old
 * set or the new set, never a mix of both. A missing file, unreadable JSON or a non-object root
 * leaves the current record as it is. A missing or unusable key falls back to its own default, one
 * key at a time.
 */
package quarito.compat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import quarito.QuariTo;

/**
 * Reads Spell Power's resistance settings from its config file.
 * Avoids any compile-time dependency on Spell Power. Keeps the defaults if the file is missing or malformed.
 */
public final class SpellPowerConfigLoader {
  private SpellPowerConfigLoader() {}

  public record ResistanceCfg(String curve, double tuningConstant, double reductionCap, double multiplier) {}

  /**
   * Starting values, used until loadFromDisk succeeds; `volatile` makes a new record written by
   * one thread visible to readers on other threads.
   */
  private static volatile ResistanceCfg cached = new ResistanceCfg("HYPERBOLIC", 20.0, 0.8, 1.0);

  public static ResistanceCfg getResistanceCfg() { return cached; }

  public static void loadFromDisk() {
    Path root = FabricLoader.getInstance().getConfigDir();
    Path p = root.resolve("spell_power").resolve("attributes.json");
    // A missing file returns silently with no log, unlike the parse failures below.
    if (!Files.exists(p)) return;
    try {
      String json = Files.readString(p, StandardCharsets.UTF_8);
      JsonObject o = JsonParser.parseString(json).getAsJsonObject();
      String curve = getString(o, "resistance_curve", "HYPERBOLIC");
      double tuning = getDouble(o, "resistance_tuning_constant", 20.0);
      double cap = getDouble(o, "resistance_reduction_cap", 0.8);
      double mult = getDouble(o, "resistance_multiplier", 1.0);
      cached = new ResistanceCfg(curve, tuning, cap, mult);
    } catch (Exception e) {
      // Keep defaults
      QuariTo.LOGGER.error("[QuariTo] Failed to read spell_power/attributes.json, keeping current values: {}", e.getMessage());
    }
  }

  private static String getString(JsonObject o, String key, String def) {
    // A missing key, an object or array value, or a failed conversion gives `def`; the curve
    // string is passed through without checking its value.
    try { return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : def; } catch (Exception e) { return def; }
  }

  private static double getDouble(JsonObject o, String key, double def) {
    // For example, "resistance_multiplier": "abc" makes getAsDouble throw, and the catch returns
    // 1.0.
    try { return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsDouble() : def; } catch (Exception e) { return def; }
  }
}
