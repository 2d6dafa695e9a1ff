/*
 * Builds the ordered label-to-text map for the attributes panel from the local player's attribute
 * values and from ClientCombatState. read fills a LinkedHashMap in a fixed order, so rows keep
 * that order for whoever iterates the map. Most helpers resolve an attribute id in the registry
 * and add nothing when the id is not registered, so those rows appear only when their attribute
 * exists. The helpers differ only in how a raw value becomes text: a plain number, an offset from
 * a base of 100, a multiplier or a percent magnitude. All formatting uses Locale.US, so decimals
 * always use a dot.
 */
package quarito.hud;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

import quarito.attributes.ModAttributes;
import quarito.combat.MovementSpeedService;
import quarito.compat.QuariToRageMirrorAccess;
import quarito.state.ClientCombatState;

@Environment(EnvType.CLIENT)
public final class PlayerAttributesService {
  private PlayerAttributesService() {}

  /**
   * A null player gives an empty map. Rows fed by vanilla attributes, ModAttributes or
   * ClientCombatState are always present. The Rage row appears only when the player implements
   * QuariToRageMirrorAccess, and every other row only when its id is registered.
   */
  public static Map<String, String> read(class_746 player) {
    LinkedHashMap<String, String> out = new LinkedHashMap<>();
    if (player == null) {
      return out;
    }

    // Evasion arrives as a 0 to 1 fraction and is scaled by 100 only when it is formatted, so 0.25
    // shows as 25%.
    float ev = ClientCombatState.getEvasionChance01();
    double rawPct = player.method_45325(ModAttributes.MOVE_SPEED_BONUS_ENTRY);
    // The raw bonus first goes through MovementSpeedService, and the Move Speed row prints that
    // result with a forced plus and no decimals.
    double pct = MovementSpeedService.computeBonusPct(rawPct);

    put(out, "Max Health", player.method_45325(class_5134.field_23716));
    putIfPresent(out, player, "Life Regen /s", attrId("quarito", "life_regen_per_sec"));
    put(out, "Melee Damage", player.method_45325(class_5134.field_23721));

    // Show only the total, as a multiplier (e.g. x1.05).
    putMultiplierFromPercentBonus(
        out, player, "Attack Speed", attrId("quarito", "increased_attack_speed"));
    // Printed as a plain two-decimal number, unlike the Attack Speed multiplier row above it.
    put(out, "APS", player.method_45325(class_5134.field_23723));
    put(out, "Armor", player.method_45325(class_5134.field_23724));
    putIfPresent(out, player, "Magic Resistance", attrId("spell_power", "resistance.generic"));
    putIfPresent(out, player, "Ranged Damage", attrId("ranged_weapon", "damage"));
    // Show Ranged Haste as a direct multiplier (e.g. x1.00, x1.80).
    putMultiplier100Based(out, player, "Ranged Haste", attrId("ranged_weapon", "haste"));
    putIfPresent(out, player, "Accuracy", attrId("quarito", "accuracy"));
    // ClientCombatState's crit values are printed without scaling, so they must already be in
    // percent units: 5.5 prints as 5.50%.
    out.put(
        "Crit Chance",
        String.format(java.util.Locale.US, "%.2f%%", ClientCombatState.getCritChance()));
    out.put(
        "Crit DMG",
        String.format(java.util.Locale.US, "%.2f%%", ClientCombatState.getCritDamage()));
    // Penetration attributes are stored as percent magnitude directly.
    putPercentPlain(
        out, player, "Physical Penetration", attrId("quarito", "physical_penetration"));
    putPercentPlain(
        out, player, "Magic Penetration", attrId("quarito", "magic_penetration"));
    // Energy Shield comes from ClientCombatState rather than from a registry lookup, so this row
    // is always listed.
    put(out, "Energy Shield", ClientCombatState.getMaxEnergyShield());
    // 100-based value; display the signed difference from 100.
    putPercent100BasedSigned(
        out,
        player,
        "ES Recharge Rate",
        attrId("quarito", "energy_shield_recharge_rate"));
    // This is a percent-magnitude value; display as a reduction.
    putPercentReduction(
        out,
        player,
        "ES Delay Reduction",
        attrId("quarito", "energy_shield_recharge_delay_reduction"));

    // Display movement speed as a percentage increase over base.
    put(out, "Move Speed", String.format(java.util.Locale.US, "+%.0f%%", pct));
    putPercentPlain(out, player, "Block Chance", attrId("quarito", "block_chance"));
    // With %.0f, Evasion is rounded to a whole percent, while the other percentage rows show two
    // decimals.
    out.put("Evasion Chance", String.format(java.util.Locale.US, "%.0f%%", ev * 100.0F));
    out.put(
        "Spell Crit Chance",
        String.format(java.util.Locale.US, "%.2f%%", ClientCombatState.getSpellCritChance()));
    out.put(
        "Spell Crit DMG",
        String.format(java.util.Locale.US, "%.2f%%", ClientCombatState.getSpellCritDamage()));

    // 100-based value, shown as a direct multiplier (100 => x1.00).
    putMultiplier100Based(out, player, "Spell Haste", attrId("spell_power", "haste"));
    // Spell Power values: the generic multiplier is applied to the main-hand flat bonus.
    putEffectiveSpellSchool(out, player, "Spell Power (Arcane)", attrId("spell_power", "arcane"));
    // Each school row looks up spell_power:generic again, and the row is skipped if either that id
    // or the school id is not registered.
    putEffectiveSpellSchool(out, player, "Spell Power (Fire)", attrId("spell_power", "fire"));
    putEffectiveSpellSchool(out, player, "Spell Power (Frost)", attrId("spell_power", "frost"));
    putEffectiveSpellSchool(out, player, "Spell Power (Earth)", attrId("spell_power", "earth"));
    putEffectiveSpellSchool(out, player, "Spell Power (Air)", attrId("spell_power", "air"));
    putEffectiveSpellSchool(out, player, "Spell Power (Water)", attrId("spell_power", "water"));
    putEffectiveSpellSchool(
        out, player, "Healing Power", attrId("spell_power", "healing"));

    // Rage is read from the mirror value exposed by the player.
    putRageMirror(out, player, "Rage");

    // Witcher RPG
    putPercent100BasedNoPlus(
        out, player, "Adrenaline", attrId("witcher_rpg", "adrenaline_modifier"));
    // The intensity rows are raw attribute totals with two decimals and no percent sign.
    putIfPresent(out, player, "Sign Intensity", attrId("witcher_rpg", "sign_intensity"));
    putIfPresent(out, player, "Aard Intensity", attrId("witcher_rpg", "aard_intensity"));
    putIfPresent(out, player, "Axii Intensity", attrId("witcher_rpg", "axii_intensity"));
    putIfPresent(out, player, "Igni Intensity", attrId("witcher_rpg", "igni_intensity"));
    putIfPresent(out, player, "Quen Intensity", attrId("witcher_rpg", "quen_intensity"));
    putIfPresent(out, player, "Yrden Intensity", attrId("witcher_rpg", "yrden_intensity"));

    // Fuse/other modifiers (values should be shown as percent magnitudes in the UI).
    putPercent100BasedNoPlus(
        out, player, "Arcane Fuse", attrId("more_rpg_classes", "arcane_fuse_modifier"));
    // These rows subtract 100 and show a sign only when the value falls below the base: 100 shows
    // 0.00%, 130 shows 30.00% and 90 shows -10.00%.
    putPercent100BasedNoPlus(
        out, player, "Fire Fuse", attrId("more_rpg_classes", "fire_fuse_modifier"));
    putPercent100BasedNoPlus(
        out, player, "Frost Fuse", attrId("more_rpg_classes", "frost_fuse_modifier"));
    putPercent100BasedNoPlus(
        out, player, "Earth Fuse", attrId("more_rpg_classes", "earth_fuse_modifier"));
    putPercent100BasedNoPlus(out, player, "Air Fuse", attrId("more_rpg_classes", "air_fuse_modifier"));
    putPercent100BasedNoPlus(
        out, player, "Water Fuse", attrId("more_rpg_classes", "water_fuse_modifier"));
    putPercent100BasedNoPlus(
        out, player, "Healing Fuse", attrId("more_rpg_classes", "healing_fuse_modifier"));
    putPercent100BasedNoPlus(out, player, "Spell Vampire", attrId("more_rpg_classes", "spell_vampire"));
    putPercent100BasedNoPlus(
        out, player, "Life Steal", attrId("more_rpg_classes", "lifesteal_modifier"));
    putPercent100BasedNoPlus(
        out,
        player,
        "Damage Reflect",
        attrId("more_rpg_classes", "damage_reflect_modifier"));

    // The LinkedHashMap's insertion order is the display order.
    return out;
  }

  private static void put(Map<String, String> out, String label, double value) {
    out.put(label, fmt(value));
  }

  private static void put(Map<String, String> out, String label, String value) {
    out.put(label, value);
  }

  /**
   * Resolves the id in the attribute registry and, if it is found, stores the player's total with
   * two decimals. An unregistered id leaves the map unchanged.
   */
  private static void putIfPresent(
      Map<String, String> out, class_746 player, String label, class_2960 attributeId) {
    class_6880<class_1320> entry =
        class_7923.field_41190.method_55841(attributeId).orElse(null);
    if (entry == null) {
      return;
    }
    out.put(label, fmt(player.method_45325(entry)));
  }

  /**
   * Recomputes a school's spell power so that spell_power:generic, read as a 100-based multiplier,
   * scales only the main-hand flat bonus and not the whole total.
   */
  private static void putEffectiveSpellSchool(
      Map<String, String> out, class_746 player, String label, class_2960 schoolAttributeId) {
    class_6880<class_1320> schoolEntry =
        class_7923.field_41190.method_55841(schoolAttributeId).orElse(null);
    class_6880<class_1320> genericEntry =
        class_7923.field_41190
            .method_55841(attrId("spell_power", "generic"))
            .orElse(null);
    if (schoolEntry == null || genericEntry == null) {
      return;
    }

    double rawTotal = player.method_45325(schoolEntry);
    double genericRaw = player.method_45325(genericEntry);
    double genericMultiplier = genericRaw / 100.0;
    double weaponFlatBonus = readMainHandFlatAttributeBonus(player.method_6047(), schoolEntry);

    // Current total includes weapon flat bonus and player base, but generic scaling should apply only to the bonus.
    double effectiveTotal = rawTotal + (weaponFlatBonus * (genericMultiplier - 1.0));
    out.put(label, fmt(effectiveTotal));
  }

  /**
   * Adds up the amounts of the stack's modifiers from component class_9334.field_49636 that target
   * the given attribute, sit in slot group class_9274.field_49217 and use operation
   * class_1322.class_1323.field_6328. An empty stack, a missing component or no matching modifier
   * each give 0.
   */
  private static double readMainHandFlatAttributeBonus(
      class_1799 stack, class_6880<class_1320> targetAttribute) {
    if (stack == null || stack.method_7960()) {
      return 0.0;
    }

    class_9285 component = stack.method_57824(class_9334.field_49636);
    if (component == null) {
      return 0.0;
    }

    double total = 0.0;
    for (class_9285.class_9287 entry : component.comp_2393()) {
      // Attributes are compared as registry entries with equals, so a modifier must target the
      // same entry that was looked up.
      if (!entry.comp_2395().equals(targetAttribute)) {
        continue;
      }
      if (entry.comp_2397() != class_9274.field_49217) {
        continue;
      }
      class_1322 modifier = entry.comp_2396();
      if (modifier.comp_2450() != class_1322.class_1323.field_6328) {
        continue;
      }
      total += modifier.comp_2449();
    }
    return total;
  }

  private static void putPercent100Based(
      Map<String, String> out, class_746 player, String label, class_2960 attributeId) {
    class_6880<class_1320> entry =
        class_7923.field_41190.method_55841(attributeId).orElse(null);
    if (entry == null) {
      return;
    }
    double raw = player.method_45325(entry);
    double pct = raw - 100.0;
    if (pct == 0.0) {
      out.put(label, "0%");
    } else {
      out.put(label, String.format(java.util.Locale.US, "%+.2f%%", pct));
    }
  }

  /**
   * Shows the offset from 100 without forcing a plus sign: 125 gives 25.00% and 80 gives -20.00%.
   */
  private static void putPercent100BasedNoPlus(
      Map<String, String> out, class_746 player, String label, class_2960 attributeId) {
    class_6880<class_1320> entry =
        class_7923.field_41190.method_55841(attributeId).orElse(null);
    if (entry == null) {
      return;
    }
    double raw = player.method_45325(entry);
    double pct = raw - 100.0;
    out.put(label, String.format(java.util.Locale.US, "%.2f%%", pct));
  }

  /**
   * Uses the same offset from 100 but is always signed: 110 gives +10.00% and 100 gives +0.00%.
   */
  private static void putPercent100BasedSigned(
      Map<String, String> out, class_746 player, String label, class_2960 attributeId) {
    class_6880<class_1320> entry =
        class_7923.field_41190.method_55841(attributeId).orElse(null);
    if (entry == null) {
      return;
    }
    double raw = player.method_45325(entry);
    double pct = raw - 100.0;
    out.put(label, String.format(java.util.Locale.US, "%+.2f%%", pct));
  }

  /**
   * For attributes represented as absolute percent magnitudes (e.g. 49 => 49%).
   * The raw attribute value is NOT a multiplier, so do not subtract 100.
   * We display as a reduction for "delay" style attributes.
   */
  private static void putPercentReduction(
      Map<String, String> out, class_746 player, String label, class_2960 attributeId) {
    class_6880<class_1320> entry =
        class_7923.field_41190.method_55841(attributeId).orElse(null);
    if (entry == null) {
      return;
    }
    // The raw value is printed after a fixed minus sign, so 49 gives -49.00%.
    double pct = player.method_45325(entry);
    out.put(label, String.format(java.util.Locale.US, "-%.2f%%", pct));
  }

  /**
   * For 100-based attributes, display as a direct multiplier (100 => x1.00).
   */
  private static void putMultiplier100Based(
      Map<String, String> out, class_746 player, String label, class_2960 attributeId) {
    class_6880<class_1320> entry =
        class_7923.field_41190.method_55841(attributeId).orElse(null);
    if (entry == null) {
      return;
    }
    double raw = player.method_45325(entry);
    // Example: 180 gives x1.80 and 100 gives x1.00.
    double multiplier = raw / 100.0;
    out.put(label, String.format(java.util.Locale.US, "x%.2f", multiplier));
  }

  /**
   * For attributes represented as percent-magnitudes (e.g. 36 => +36%), display as a multiplier.
   * Example: 0 => x1.00, 36 => x1.36.
   */
  private static void putMultiplierFromPercentBonus(
      Map<String, String> out, class_746 player, String label, class_2960 attributeId) {
    class_6880<class_1320> entry =
        class_7923.field_41190.method_55841(attributeId).orElse(null);
    if (entry == null) {
      return;
    }
    double raw = player.method_45325(entry);
    double multiplier = 1.0 + (raw / 100.0);
    out.put(label, String.format(java.util.Locale.US, "x%.2f", multiplier));
  }

  // For attributes stored directly in percent (non-100-based), shown signed.
  @SuppressWarnings("unused")
  private static void putPercentDirect(
      Map<String, String> out, class_746 player, String label, class_2960 attributeId) {
    class_6880<class_1320> entry =
        class_7923.field_41190.method_55841(attributeId).orElse(null);
    if (entry == null) {
      return;
    }
    double pct = player.method_45325(entry);
    out.put(label, String.format(java.util.Locale.US, "%+.2f%%", pct));
  }

  private static void putRageMirror(Map<String, String> out, class_746 player, String label) {
    // A player that does not implement QuariToRageMirrorAccess gets no Rage row.
    if (!(player instanceof quarito.compat.QuariToRageMirrorAccess access)) {
      return;
    }
    double raw = access.quarito$getRageMirror();
    // The custom Rage attribute is implemented in the 100-based system:
    //   100 => 0% stored, 175 => 75% stored (+75%).
    double pct = raw - 100.0;
    // A mirror value of 100 prints 0.00%, and 90 prints -10.00%.
    out.put(label, String.format(java.util.Locale.US, "%.2f%%", pct));
  }

  /**
   * For values already in percent units, with no offset and no forced sign: 12.5 prints as 12.50%.
   */
  private static void putPercentPlain(
      Map<String, String> out, class_746 player, String label, class_2960 attributeId) {
    class_6880<class_1320> entry =
        class_7923.field_41190.method_55841(attributeId).orElse(null);
    if (entry == null) {
      return;
    }
    double pct = player.method_45325(entry);
    out.put(label, String.format(java.util.Locale.US, "%.2f%%", pct));
  }

  @SuppressWarnings("unused")
  private static void putPercentSigned(
      Map<String, String> out, class_746 player, String label, class_2960 attributeId) {
    class_6880<class_1320> entry =
        class_7923.field_41190.method_55841(attributeId).orElse(null);
    if (entry == null) {
      return;
    }
    double pct = player.method_45325(entry);
    out.put(label, String.format(java.util.Locale.US, "%+.2f%%", pct));
  }

  /**
   * Builds the registry id from namespace and path for all of the lookups above.
   */
  private static net.minecraft.class_2960 attrId(String namespace, String path) {
    return net.minecraft.class_2960.method_60655(namespace, path);
  }

  /**
   * Shared two-decimal formatter with Locale.US, so the decimal separator is a dot whatever the
   * client's locale.
   */
  private static String fmt(double v) {
    return String.format(java.util.Locale.US, "%.2f", v);
  }
}
