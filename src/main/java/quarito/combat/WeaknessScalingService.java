package quarito.combat;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;

/**
 * Makes Weakness matter at RPG damage values. Vanilla Weakness only takes 4 attack damage per
 * level off melee hits, which is nothing against hits of several hundred. Here it scales every
 * hit the weakened attacker deals, whether melee, projectile or spell, by a share per level. The
 * vanilla attack damage penalty stays in place as well.
 */
public final class WeaknessScalingService {
    private WeaknessScalingService() {}

    /**
     * Weakness I takes 20% off, II 40%, and so on; from IV on the cap of 80% holds, so a weakened
     * attacker always keeps a fifth of its damage.
     */
    private static final double REDUCTION_PER_LEVEL = 0.20;
    private static final double MAX_REDUCTION = 0.80;

    /**
     * The damage after the attacker's Weakness. A null attacker, an attacker without Weakness and
     * a non-positive amount return amount unchanged. The source is resolved to the attacker by the
     * caller and is not read further here.
     */
    public static float applyFromAttacker(class_1309 attackerOrNull, class_1282 source, float amount) {
        if (attackerOrNull == null || amount <= 0.0f) return amount;

        class_1293 effect = attackerOrNull.method_6112(class_1294.field_5911);
        if (effect == null) return amount;

        // The amplifier is 0 for level I.
        int level = Math.max(0, effect.method_5578()) + 1;
        double reduction = Math.min(MAX_REDUCTION, REDUCTION_PER_LEVEL * level);
        return (float) (amount * (1.0 - reduction));
    }
}
