package quarito.combat;

import net.minecraft.class_1309;
import net.minecraft.class_3218;

import quarito.mob.MobLevelFormulas;
import quarito.mob.MobRpgDataStore;

/**
 * Resolves DoT scaling level from origin source and target zone.
 * Caster level is used for player/mob origins; environmental origins keep target-zone sync.
 */
public final class DotLevelResolver {
    private DotLevelResolver() {}

    /**
     * Prefers the stored data level, else the caster's zone level. The result is never below 1,
     * and is 1 on null input.
     */
    public static int resolveCasterLevelOrZone(class_3218 world, class_1309 caster) {
        if (world == null || caster == null) return 1;
        MobRpgDataStore.MobRpgData data = MobRpgDataStore.getOrCompute(world, caster);
        if (data != null) {
            return Math.max(1, data.level());
        }
        return Math.max(1, MobLevelFormulas.zoneLevelFor(world, caster));
    }

    /**
     * Used for environmental origins, which scale by the target's own zone, with a minimum of 1.
     */
    public static int resolveTargetZoneLevel(class_3218 world, class_1309 target) {
        if (world == null || target == null) return 1;
        return Math.max(1, MobLevelFormulas.zoneLevelFor(world, target));
    }
}
