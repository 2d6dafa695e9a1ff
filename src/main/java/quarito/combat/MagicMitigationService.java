package quarito.combat;

/**
 * Implements magic damage resolution separately from armor PDR.
 * - Magic Damage Reduction (MDR) uses Resistance with a square-root softcap.
 */
public final class MagicMitigationService {
    private static final double PEN_CAP = 0.55; // max penetration of resistance
    private static final double MDR_CAP = 0.80; // max magic damage reduction
    private static final double RESIST_K = 20.0; // softcap scaling constant

    private MagicMitigationService() {}

    public static float applyMagicDirect(float damage, double resistanceGeneric, double penPct) {
        // Non-positive damage passes through unchanged.
        if (damage <= 0.0f) return damage;
        // Cap and convert penetration
        double pen = clamp(penPct / 100.0, 0.0, PEN_CAP);
        double rEff = Math.max(0.0, resistanceGeneric * (1.0 - pen));
        double mdr = magicDamageReduction(rEff, damage);
        return (float) (damage * (1.0 - mdr));
    }

    // Softcap for magic damage reduction: R / (R + k*sqrt(base))
    private static double magicDamageReduction(double resistanceEff, double damage) {
        if (damage <= 0.0) return 0.0;
        double r = Math.max(0.0, resistanceEff);
        // Denominator uses sqrt(base damage); keeps early effectiveness and tapers as base grows
        double denom = r + RESIST_K * Math.sqrt(damage) ;
        if (denom <= 0.0) return 0.0;
        double mdr = r / denom;
        if (mdr < 0.0) mdr = 0.0;
        if (mdr > MDR_CAP) mdr = MDR_CAP;
        return mdr;
    }

    private static double clamp(double v, double min, double max) {
        return Math.max(min, Math.min(max, v));
    }
}
