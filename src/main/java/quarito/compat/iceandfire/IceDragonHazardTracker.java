/*
 * Records a damage snapshot, taken from a dragon, for a block position in a server world, and
 * later lets resolveDamage raise damage at that spot to snapshot × ratio. remember must run first
 * at the same dimension and position, or nothing changes. Entries sit in one static concurrent map
 * shared by all worlds. An entry expires once its age passes MAX_AGE_TICKS, and is removed only
 * when a lookup finds it expired.
 */
package quarito.compat.iceandfire;

import com.iafenvoy.iceandfire.entity.DragonBaseEntity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_5134;

public final class IceDragonHazardTracker {

  /**
   * 20 × 60 × 5 = 6000 ticks.
   */
  private static final long MAX_AGE_TICKS = 20L * 60L * 5L;

  private IceDragonHazardTracker() {
  }

  private record Key(String dimension, long pos) {
    static Key of(class_3218 world, class_2338 pos) {
      // Combines the dimension id string with the packed position long, so the same coordinates in
      // two dimensions stay apart; a later remember at the same key overwrites the earlier one.
      return new Key(world.method_27983().method_29177().toString(), pos.method_10063());
    }
  }

  private record HazardData(float damageSnapshot, long createdAt) {
  }

  private static final Map<Key, HazardData> HAZARDS = new ConcurrentHashMap<>();

  public static void remember(class_1937 world, class_2338 pos, DragonBaseEntity dragon) {
    if (!(world instanceof class_3218 serverWorld) || dragon == null) {
      return;
    }

    float ownerDamage = (float) dragon.method_45325(class_5134.field_23721);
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

    // For example, created at 1000 and read at 7001 gives an age of 6001 > 6000, so the entry is
    // dropped; an age of exactly 6000 still applies.
    long ageTicks = serverWorld.method_8510() - data.createdAt();
    if (ageTicks > MAX_AGE_TICKS) {
      HAZARDS.remove(key);
      return original;
    }
    return Math.max(original, data.damageSnapshot() * ratio);
  }
}
