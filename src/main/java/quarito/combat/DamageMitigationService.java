/*
 * Turns armor into a reduction fraction that depends on the damage taken. Penetration first
 * shrinks the armor, and the reduction is effective armor divided by effective armor plus 20 times
 * the square root of the damage. The result is capped at 80%, so larger hits are reduced
 * proportionally less.
 */
package quarito.combat;

/**
 * RPG softcaps for armor physical damage reduction only.
 */
public class DamageMitigationService {
    private static final double PDR_CAP = 0.80;
    private static final double ARMOR_K = 20.0;

    private static final double PEN_CAP = 0.55;

    private DamageMitigationService() {}

    public static double physicalDamageReduction(double armor, double damage, double penPct) {
        if (damage <= 0.0) return 0.0;

        // Penetration is given in percent and capped at 55%, so even a value of 100 leaves 45% of
        // the armor.
        double pen = clamp(penPct / 100.0, 0.0, PEN_CAP);
        double aEff = Math.max(0.0, armor * (1.0 - pen));

        double denom = aEff + ARMOR_K * Math.sqrt(damage);
        if (denom <= 0.0) return 0.0;

        // Example: armor 20, damage 4, no penetration gives a denominator of 20 + 20*2 = 60 and a
        // reduction of 0.333, so applyArmorSoftcap returns about 2.67.
        double pdrRaw = aEff / denom;
        return Math.min(PDR_CAP, pdrRaw);
    }

    public static float applyArmorSoftcap(float damage, double armor, double penPct) {
        if (damage <= 0.0f) return damage;
        double pdr = physicalDamageReduction(armor, damage, penPct);
        return (float) (damage * (1.0 - pdr));
    }

    private static double clamp(double v, double min, double max) {
        return Math.max(min, Math.min(max, v));
    }
}
