package quarito.combat;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import quarito.attributes.ModAttributes;

public final class EnergyShieldService {
    private EnergyShieldService() {}

    // Tracks last life damage time to gate life regeneration
    private static final Map<UUID, Long> LAST_LIFE_DAMAGE_TICK = new ConcurrentHashMap<>();

    // Minimum delay (in ticks) after life damage before life regeneration may start
    private static final int LIFE_REGEN_DELAY_TICKS = 100;

    // Base defaults (can be tuned)
    // Base maximum energy shield when no external bonuses are present
    private static final double BASE_ES_MAX = 0.0;
    // How long after shield damage before recharge resumes (in ticks)
    private static final int BASE_DELAY_TICKS = 200;
    // Fraction of max shield restored per second under base conditions
    private static final double BASE_RECHARGE_PCT_PER_SEC = 0.05;

    private static final double BASE_LIFE_REGEN_PER_SEC = 0.2; // 1% of 20 max health

    private static final Map<UUID, EnergyShieldState> STATES = new ConcurrentHashMap<>();

    /**
     * First access creates a state with zero max and zero current. Only onEntityRemoved deletes
     * it.
     */
    public static EnergyShieldState getOrCreate(class_1309 entity) {
        return STATES.computeIfAbsent(entity.method_5667(), id -> new EnergyShieldState(0));
    }

    public static void refreshMaxFromAttributes(class_1309 e) {
        EnergyShieldState st = getOrCreate(e);
        double oldMax = st.max;
        double newMax = computeMax(e);
        if (newMax < 0) newMax = 0;
        // An unchanged max leaves current untouched.
        if (newMax == oldMax) return;

        // If previously zero and now positive, initialize to new max so shield can actually appear.
        if (oldMax <= 0 && newMax > 0) {
            st.max = newMax;
            st.current = newMax; // start full
            return;
        }

        // Otherwise keep the current fill ratio under the new max.
        double pct = oldMax <= 0 ? 0.0 : (st.current / oldMax);
        st.max = newMax;
        // Example: 30 of 60 is 50%, so a new max of 100 gives 50.
        st.current = Math.min(st.max, st.max * pct);
    }

    public static int delayTicks(class_1309 e) {
        double reductionPct = readAttr(e, quarito.attributes.ModAttributes.ENERGY_SHIELD_RECHARGE_DELAY_REDUCTION_ID, 0.0);
        double reduction = clamp(reductionPct / 100.0, 0, 0.90);
        // Reduction is capped at 90%, so the delay is at least 20 ticks. A 50% reduction gives 100
        // ticks.
        return (int) Math.floor(BASE_DELAY_TICKS * (1 - reduction));
    }

    public static double rechargePerSec(class_1309 e) {
        // Uses the attribute-derived max, not the stored state. Max 40 at rate 150 gives 40 * 0.05
        // * 1.5 = 3 per second.
        double max = computeMax(e);
        if (max <= 0) return 0;
        // Attribute holds a percentage (e.g., 150 = 1.5x), converted to a multiplier.
        double ratePct = readAttr(e, quarito.attributes.ModAttributes.ENERGY_SHIELD_RECHARGE_RATE_ID, 100.0);
        if (ratePct <= 0) ratePct = 100.0; // fallback to normal if unset/zero
        double rateMul = ratePct / 100.0;
        return max * BASE_RECHARGE_PCT_PER_SEC * rateMul;
    }

    public static void markLifeDamaged(class_1309 e, long timeTick) {
        if (e == null) return;
        LAST_LIFE_DAMAGE_TICK.put(e.method_5667(), timeTick);
    }

    public static boolean canLifeRegen(class_1309 e, long timeTick) {
        if (e == null) return false; // no valid entity -> block
        long last = LAST_LIFE_DAMAGE_TICK.getOrDefault(e.method_5667(), Long.MIN_VALUE);
        // The sentinel is checked first, because subtracting Long.MIN_VALUE would overflow.
        if (last == Long.MIN_VALUE) return true; // never damaged -> regen allowed
        // Requires at least 100 ticks since the last life damage.
        return (timeTick - last) >= LIFE_REGEN_DELAY_TICKS;
    }

    public static double lifeRegenPerSec(class_1309 e) {
        double bonus = readAttr(e, quarito.attributes.ModAttributes.LIFE_REGEN_PER_SEC_ID, 0.0);
        // quarito:life_regen_per_sec adds to the base regeneration.
        // Negative bonuses are ignored, so the total never drops below 0.2.
        return BASE_LIFE_REGEN_PER_SEC + Math.max(0.0, bonus);
    }

    private static double computeMax(class_1309 e) {
        double bonusMax = readAttr(e, quarito.attributes.ModAttributes.ENERGY_SHIELD_MAX_ID, 0.0);
        return BASE_ES_MAX + Math.max(0.0, bonusMax);
    }

    private static double readAttr(class_1309 e, class_2960 id, double def) {
        // Looked up by id on every call. A missing registration or attribute instance yields def.
        class_6880<class_1320> entry = class_7923.field_41190.method_55841(id).orElse(null);
        if (entry == null) return def;
        class_1324 inst = e.method_5996(entry);
        if (inst == null) return def;
        return inst.method_6194();
    }

    private static double clamp(double v, double min, double max) {
        return Math.max(min, Math.min(max, v));
    }

    public static double getCurrent(class_1309 e) {
        if (e == null) return 0;
        EnergyShieldState st = STATES.get(e.method_5667());
        if (st == null) return 0;
        // Reading clamps the stored current into [0, max] as a side effect.
        if (st.current < 0) st.current = 0;
        if (st.current > st.max) st.current = st.max;
        return st.current;
    }

    public static double getMax(class_1309 e) {
        if (e == null) return 0;
        EnergyShieldState st = STATES.get(e.method_5667());
        if (st != null) return Math.max(0, st.max);
        // With no state yet, falls back to the raw attribute without BASE_ES_MAX.
        double max = readAttr(e, quarito.attributes.ModAttributes.ENERGY_SHIELD_MAX_ID, 0.0);
        return Math.max(0, max);
    }

    /**
     * Must be called when the entity is removed, or its entries stay in both maps.
     */
    public static void onEntityRemoved(UUID id) {
        STATES.remove(id);
        LAST_LIFE_DAMAGE_TICK.remove(id);
    }

    public static void markShieldDamaged(class_1309 e, long timeTick) {
        if (e == null) return;
        EnergyShieldState st = getOrCreate(e);
        // Only records the tick. Current is not reduced here.
        st.lastDamageTick = timeTick;
    }
}
