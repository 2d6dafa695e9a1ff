/*
 * Finds trial spawner blocks near a mob by scanning a box around its block position, and rolls a
 * rarity for trial mobs. Both finders loop y, then x, then z, and return the first match. The
 * ominous finder also requires a boolean state property to be true. rollTrialRarity turns a fixed
 * per-mob double into MAGIC or RARE.
 */
package quarito.mob;

import java.util.Random;

import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_8961;

public final class TrialSpawnerMobRules {

    private TrialSpawnerMobRules() {
    }

    /**
     * The box is 49 blocks wide in x and z and 25 blocks tall (2*24+1 and 2*12+1), so one scan can
     * look at up to 60025 positions.
     */
    private static final int SEARCH_RADIUS_XZ = 24;
    private static final int SEARCH_RADIUS_Y = 12;

    public static boolean isTrialSpawnerMob(class_3218 world, class_1309 mob) {
        return findNearbyTrialSpawner(world, mob.method_24515()) != null;
    }

    public static boolean isOminousTrialSpawnerMob(class_3218 world, class_1309 mob) {
        return findNearbyOminousTrialSpawner(world, mob.method_24515()) != null;
    }

    public static class_2338 findNearbyOminousTrialSpawner(class_3218 world, class_2338 center) {
        // A single mutable position is reused for every cell. The match is copied with
        // method_10062 because the mutable keeps changing.
        class_2338.class_2339 mutable = new class_2338.class_2339();
        for (int y = -SEARCH_RADIUS_Y; y <= SEARCH_RADIUS_Y; y++) {
            for (int x = -SEARCH_RADIUS_XZ; x <= SEARCH_RADIUS_XZ; x++) {
                for (int z = -SEARCH_RADIUS_XZ; z <= SEARCH_RADIUS_XZ; z++) {
                    mutable.method_10103(center.method_10263() + x, center.method_10264() + y, center.method_10260() + z);
                    class_2680 state = world.method_8320(mutable);
                    // The block must match and its block entity must be a class_8961, so both
                    // checks must pass before the property is read.
                    if (!state.method_27852(class_2246.field_47336)) continue;
                    if (!(world.method_8321(mutable) instanceof class_8961)) continue;

                    // Checking that the property exists before reading it keeps the read from
                    // failing on a state that lacks it.
                    if (state.method_28498(class_2741.field_50193)
                            && Boolean.TRUE.equals(state.method_11654(class_2741.field_50193))) {
                        return mutable.method_10062();
                    }
                }
            }
        }
        return null;
    }

    public static byte rollTrialRarity(class_3218 world, class_1309 mob) {
        double roll = rollForMob(
                world.method_8412(),
                mob.method_5864().toString(),
                mob.method_5667().getMostSignificantBits()
        );

        // About 65% of mobs become MAGIC and the rest RARE. For example, a roll of 0.40 gives
        // MAGIC and 0.80 gives RARE.
        if (roll < 0.65D) return MobRarity.MAGIC;

        return MobRarity.RARE;
    }

    private static class_2338 findNearbyTrialSpawner(class_3218 world, class_2338 center) {
        class_2338.class_2339 mutable = new class_2338.class_2339();
        for (int y = -SEARCH_RADIUS_Y; y <= SEARCH_RADIUS_Y; y++) {
            for (int x = -SEARCH_RADIUS_XZ; x <= SEARCH_RADIUS_XZ; x++) {
                for (int z = -SEARCH_RADIUS_XZ; z <= SEARCH_RADIUS_XZ; z++) {
                    mutable.method_10103(center.method_10263() + x, center.method_10264() + y, center.method_10260() + z);
                    if (!world.method_8320(mutable).method_27852(class_2246.field_47336)) continue;
                    if (!(world.method_8321(mutable) instanceof class_8961)) continue;

                    return mutable.method_10062();
                }
            }
        }
        return null;
    }

    private static double rollForMob(long worldSeed, String entityId, long mobUuidMostSigBits) {
        // The extra constant keeps this roll from matching other per-mob rolls built from similar
        // inputs.
        long mix = worldSeed ^ ((long) entityId.hashCode() * 31L) ^ mobUuidMostSigBits ^ 0x71A1C0DEL;
        return new Random(mix).nextDouble();
    }
}
