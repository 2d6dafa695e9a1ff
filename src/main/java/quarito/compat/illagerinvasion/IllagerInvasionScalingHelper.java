/*
 * Finds an owner's strongest damage value: the higher of its class_5134.field_23721 value and the
 * largest value among the registered ranged-damage attributes it has.
 * scaledHighestOffenseOrOriginal multiplies that value by a ratio and never returns less than
 * `original`. The fallback path matters: if the owner is not a class_1309, or both values are zero
 * or less, `original` itself is what gets scaled.
 */
package quarito.compat.illagerinvasion;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public final class IllagerInvasionScalingHelper {

  private IllagerInvasionScalingHelper() {
  }

  /**
   * Attribute ids are tried in this order, but order does not matter because only the maximum is
   * kept; an id missing from the registry is skipped.
   */
  private static final class_2960[] RANGED_DAMAGE_IDS = {
    class_2960.method_60655("quarito", "ranged_damage"),
    class_2960.method_60655("ranged_weapon", "damage"),
    class_2960.method_60655("ranged_weapon", "ranged_damage")
  };

  public static float highestOffenseOrOriginal(class_1297 owner, float original) {
    if (!(owner instanceof class_1309 living)) {
      return original;
    }

    double generic = living.method_45325(class_5134.field_23721);
    double ranged = readHighest(living, RANGED_DAMAGE_IDS);
    double bestDamage = Math.max(generic, ranged);

    // A negative value also counts as missing here, because readHighest starts at 0.
    if (bestDamage <= 0.0D) {
      return original;
    }

    return (float) bestDamage;
  }

  public static float scaledHighestOffenseOrOriginal(class_1297 owner, float original, float ratio) {
    float resolvedBase = highestOffenseOrOriginal(owner, original);
    // With no usable attribute, resolvedBase equals original, so original 4 and ratio 1.5 gives 6,
    // while a ratio below 1 leaves 4.
    return Math.max(original, resolvedBase * ratio);
  }

  private static double readHighest(class_1309 entity, class_2960[] ids) {
    double highest = 0.0D;
    for (class_2960 id : ids) {
      // method_55841 yields an Optional; an empty one becomes null and is skipped.
      class_6880<class_1320> attrEntry = class_7923.field_41190.method_55841(id).orElse(null);
      if (attrEntry == null) {
        continue;
      }

      // An entity that does not carry this attribute gets null here and adds nothing.
      class_1324 instance = entity.method_5996(attrEntry);
      if (instance != null) {
        highest = Math.max(highest, instance.method_6194());
      }
    }
    return highest;
  }
}
