package quarito.combat;

import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_5134;

import quarito.attributes.ModAttributes;

/**
 * Turns the quarito:movement_speed_bonus attribute (a percent, 0 to 100) into real movement
 * speed: a MULTIPLY_TOTAL modifier of pct / 100 on the movement speed attribute, so 25 walks 1.25
 * times as fast. MovementSpeedTick and MobMovementSpeedTick call apply every tick.
 */
public final class MovementSpeedService {
    private MovementSpeedService() {}

    /**
     * Fixed id, so each apply replaces this service's own modifier instead of stacking a new one.
     */
    private static final class_2960 MOVE_SPEED_MOD_ID = class_2960.method_60655("quarito", "movement_speed_bonus_mul");

    /**
     * The bonus attribute's own maximum. The attribute already clamps, this guards raw values from
     * elsewhere.
     */
    private static final double MAX_BONUS_PCT = 100.0;

    /**
     * Changes smaller than this are not reapplied, so a steady bonus touches nothing after the
     * first tick.
     */
    private static final double EPSILON = 1.0E-6;

    /**
     * The bonus percent that apply puts on the entity and the hub sheet shows: the raw value
     * clamped to 0..100, with NaN read as 0.
     */
    public static double computeBonusPct(double rawPct) {
        if (Double.isNaN(rawPct) || rawPct <= 0.0) return 0.0;
        return Math.min(MAX_BONUS_PCT, rawPct);
    }

    /**
     * Entities without a movement speed instance or without the bonus attribute are left alone,
     * apart from clearing an earlier modifier of this service.
     */
    public static void apply(class_1309 entity) {
        if (entity == null) return;
        class_1324 speed = entity.method_5996(class_5134.field_23719);
        if (speed == null) return;

        class_1324 bonus = entity.method_5996(ModAttributes.MOVE_SPEED_BONUS_ENTRY);
        double wanted = computeBonusPct(bonus == null ? 0.0 : bonus.method_6194()) / 100.0;

        class_1322 current = speed.method_6199(MOVE_SPEED_MOD_ID);
        if (current == null && wanted <= 0.0) return;
        if (current != null && Math.abs(current.comp_2449() - wanted) < EPSILON) return;

        if (current != null) speed.method_6200(MOVE_SPEED_MOD_ID);
        if (wanted <= 0.0) return;

        // Temporary: the modifier is rebuilt from the bonus attribute, so it is never saved.
        speed.method_26835(new class_1322(MOVE_SPEED_MOD_ID, wanted, class_1322.class_1323.field_6331));
    }
}
