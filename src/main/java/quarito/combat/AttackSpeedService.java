package quarito.combat;

import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import quarito.attributes.ModAttributes;

/**
 * Applies attack speed MULTIPLY_TOTAL percentage from IAS% (simple fixed MUL).
 * Formula: 1 + IAS%/100, e.g. IAS 120 => 2.2x.
 */
public final class AttackSpeedService {
    private AttackSpeedService() {}

    /**
     * Fixed id, so each call replaces this service's own modifier instead of stacking a new one.
     */
    private static final class_2960 IAS_MOD_ID = class_2960.method_60655("quarito", "increased_attack_speed_mul");

    /** Recalculate and apply modifier for player based on IAS%. */
    public static void apply(class_1309 entity) {
        if (entity == null) return;
        class_1324 inst = entity.method_5996(class_5134.field_23723);
        if (inst == null) return;
        double rawPct = 0.0;
        // Resolve the registry entry by id at call time.
        class_6880.class_6883<class_1320> iasEntry = class_7923.field_41190
                .method_55841(quarito.attributes.ModAttributes.INCREASED_ATTACK_SPEED_ID)
                .orElse(null);
        if (iasEntry != null) {
            // Negative IAS is floored to zero, so this never slows attacks.
            rawPct = Math.max(0.0, entity.method_45325(iasEntry));
        }

        // Remove previous custom modifier by a known ID
        class_1322 old = inst.method_6199(IAS_MOD_ID);
        if (old != null) inst.method_6200(IAS_MOD_ID);

        if (rawPct <= 0.0) return; // nothing to apply

        // IAS 120 gives 1.2 as the modifier amount, which the class doc reads as a 2.2x total.
        double inc = rawPct / 100.0; // 1 + inc
        inst.method_26837(new class_1322(IAS_MOD_ID, inc, class_1322.class_1323.field_6331));
    }
}
