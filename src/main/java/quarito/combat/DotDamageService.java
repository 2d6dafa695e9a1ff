/*
 * Pure formulas for DoT damage. Damage grows linearly for each level above 1 and is then scaled by
 * a non-negative rarity bonus. A separate formula multiplies a value read from the target by a
 * percent factor.
 */
package quarito.combat;

import net.minecraft.class_1309;

public final class DotDamageService {
    private DotDamageService() {}

    public static float computeZoneLevelDamage(int level, float baseDamage, float damagePerLevel, float rarityBonus) {
        int safeLevel = Math.max(1, level);
        // Example: level 5, base 2, 0.5 per level and bonus 0.25 gives 2 + 4*0.5 = 4, then 4*1.25
        // = 5; levels of 0 or below are treated as 1.
        float rawDamage = baseDamage + (safeLevel - 1) * damagePerLevel;
        float multiplier = 1.0F + Math.max(0.0F, rarityBonus);
        return Math.max(0.0F, rawDamage * multiplier);
    }

    public static float computeZoneDotDamage(int level, float rarityBonus) {
        int safeLevel = Math.max(1, level);
        float baseDamage = 2.0F;
        float damagePerLevel = 0.5F;
        // This is the same formula with fixed base 2 and 0.5 per level, but without the final
        // clamp at zero.
        float rawDamage = baseDamage + (safeLevel - 1) * damagePerLevel;
        return rawDamage * (1.0F + Math.max(0.0F, rarityBonus));
    }

    public static float computeEnvironmentalPercentDamage(class_1309 target, float percent) {
        if (target == null) return 0f;
        // percent is a fraction, so 0.05 takes 5% of the value read from the target; negative
        // results are clamped to 0.
        return Math.max(0f, target.method_6063() * percent);
    }
}
