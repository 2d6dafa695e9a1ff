/*
 * Swaps a damage amount for the owner's class_5134.field_23721 value read through method_45325,
 * but only when the owner is a class_1309 and that value is positive; otherwise `original` is
 * kept.
 */
package quarito.compat.iceandfire;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_5134;

public final class IceAndFireDamageScalingHelper {

  private IceAndFireDamageScalingHelper() {
  }

  public static float genericDamageOrOriginal(class_1297 owner, float original) {
    if (owner instanceof class_1309 living) {
      float base = (float) living.method_45325(class_5134.field_23721);
      return base > 0.0f ? base : original;
    }
    return original;
  }

  public static float genericDamageScaledOrOriginal(class_1297 owner, float original, float ratio) {
    if (owner instanceof class_1309 living) {
      float base = (float) living.method_45325(class_5134.field_23721);
      if (base <= 0.0f) {
        return original;
      }
      // Scaling never lowers the result: with base 10 and ratio 0.5, original 3 gives 5 but
      // original 8 stays 8.
      return Math.max(original, base * ratio);
    }
    return original;
  }
}
