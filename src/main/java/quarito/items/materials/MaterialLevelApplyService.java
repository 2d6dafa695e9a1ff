/*
 * Writes a material level onto stacks whose item id the pricing config enables. The level is taken
 * from the zone at a position, from a mob's zone level, or from a given number. Each path runs
 * canApply before writing through MaterialLevelNbt. Only applyFromWorldPosition keeps a level that
 * is already present; the other three overwrite it.
 */
package quarito.items.materials;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

import quarito.items.nbt.MaterialLevelNbt;
import quarito.mob.MobLevelFormulas;
import quarito.zone.ZoneService;

public final class MaterialLevelApplyService {
    private MaterialLevelApplyService() {
    }

    public static boolean canApply(class_1799 stack) {
        // Null or empty stacks never take a level.
        if (stack == null || stack.method_7960()) {
            return false;
        }

        // Eligibility is decided by item id alone, through the pricing config.
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        return MaterialLevelPricingConfigService.isEnabledItem(id);
    }

    public static void applyFromZone(class_3218 world, class_2338 pos, class_1799 stack) {
        if (world == null || pos == null) {
            return;
        }
        if (!canApply(stack)) {
            return;
        }

        int zoneLevel = ZoneService.getZone(world, pos).baseZoneLevel;
        MaterialLevelNbt.write(stack, zoneLevel);
    }

    public static void applyFromMob(class_3218 world, class_1309 mob, class_1799 stack) {
        if (world == null || mob == null) {
            return;
        }
        // Players are excluded; only non-player entities supply a level.
        if (mob instanceof class_1657) {
            return;
        }
        if (!canApply(stack)) {
            return;
        }

        // The value written is whatever zoneLevelFor returns for this mob in this world.
        int mobLevel = MobLevelFormulas.zoneLevelFor(world, mob);
        MaterialLevelNbt.write(stack, mobLevel);
    }

    public static void applyFromLevel(int level, class_1799 stack) {
        if (!canApply(stack)) {
            return;
        }
        MaterialLevelNbt.write(stack, level);
    }

    /**
     * Adds missing material-level metadata using zone level at a world position.
     * Does not overwrite existing values.
     */
    public static void applyFromWorldPosition(class_3218 world, class_2338 pos, class_1799 stack) {
        if (world == null || pos == null || stack == null || stack.method_7960()) {
            return;
        }

        // Any stack already carrying an average level is left untouched, so this is safe to call
        // repeatedly.
        if (MaterialLevelNbt.readAverageLevel(stack).isPresent()) {
            return;
        }

        if (!canApply(stack)) {
            return;
        }

        int zoneLevel = ZoneService.getZone(world, pos).baseZoneLevel;
        MaterialLevelNbt.write(stack, zoneLevel);
    }
}
