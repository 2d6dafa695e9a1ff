/* Stand-in for Spell Power (not the real mod): reduces spell damage by the target's magic resistance. Written from the mod's callers. */
package net.spell_power.api;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1324;

public final class SpellResistance {
    private SpellResistance() {
    }

    /** Resistance at which the reduction is one half (hyperbolic curve). */
    public static final double TUNING_CONSTANT = 20.0;
    public static final double REDUCTION_CAP = 0.8;

    /**
     * Returns the damage left after the target's spell_power:resistance.generic: reduction r / (r + 20), at most 80%.
     */
    public static double resist(class_1309 target, double damage, class_1282 source) {
        if (target == null || damage <= 0.0) {
            return damage;
        }
        class_1324 instance = target.method_5996(SpellPowerAttributes.RESISTANCE);
        double resistance = instance == null ? 0.0 : instance.method_6194();
        if (resistance <= 0.0) {
            return damage;
        }
        double reduction = Math.min(REDUCTION_CAP, resistance / (resistance + TUNING_CONSTANT));
        return damage * (1.0 - reduction);
    }
}
