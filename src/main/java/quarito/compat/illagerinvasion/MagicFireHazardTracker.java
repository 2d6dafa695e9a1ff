/*
 * Records a damage snapshot, taken from a caster, at a block position in a server world. Later,
 * resolveDamage raises damage at that spot to snapshot × ratio, but never below `original`.
 * Entries sit in one static concurrent map keyed by dimension id and packed position. They last
 * MAX_AGE_TICKS, and an expired entry is removed only when it is looked up.
 */
package quarito.compat.illagerinvasion;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

public final class MagicFireHazardTracker {

  /**
   * 20 × 60 = 1200 ticks, a fifth of the ice dragon tracker's window.
   */
  private static final long MAX_AGE_TICKS = 20L * 60L;

  private MagicFireHazardTracker() {
  }

  private record Key(String dimension, long pos) {
    static Key of(class_3218 world, class_2338 pos) {
      return new Key(world.method_27983().method_29177().toString(), pos.method_10063());
    }
  }

  private record HazardData(float damageSnapshot, long createdAt) {
  }

  private static final Map<Key, HazardData> HAZARDS = new ConcurrentHashMap<>();

  public static void remember(class_1937 world, class_2338 pos, class_1309 caster) {
    if (!(world instanceof class_3218 serverWorld) || caster == null) {
      return;
    }

    // Passing 0 as the fallback makes a caster with no positive offense return 0, which the check
    // below rejects, so no entry is stored.
    float ownerDamage = IllagerInvasionScalingHelper.highestOffenseOrOriginal(caster, 0.0f);
    if (ownerDamage <= 0.0f) {
      return;
    }

    HAZARDS.put(Key.of(serverWorld, pos), new HazardData(ownerDamage, serverWorld.method_8510()));
  }

  public static float resolveDamage(class_1937 world, class_2338 pos, float original, float ratio) {
    if (!(world instanceof class_3218 serverWorld)) {
      return original;
    }

    Key key = Key.of(serverWorld, pos);
    HazardData data = HAZARDS.get(key);
    if (data == null) {
      return original;
    }

    // For example, created at 500 and read at 1701 gives an age of 1201 > 1200, so the entry is
    // removed and `original` is returned.
    long ageTicks = serverWorld.method_8510() - data.createdAt();
    if (ageTicks > MAX_AGE_TICKS) {
      HAZARDS.remove(key);
      return original;
    }

    // Snapshot 12 with ratio 0.5 turns an original of 2 into 6, while an original of 7 stays 7.
    return Math.max(original, data.damageSnapshot() * ratio);
  }
}
