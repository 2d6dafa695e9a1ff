package quarito.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.spell_engine.SpellEngineMod;
import net.spell_engine.api.entity.EvasionLogic;
import net.spell_engine.api.entity.SpellEngineAttributes;
import net.spell_engine.api.tags.SpellEngineDamageTypeTags;
import net.spell_engine.config.ServerConfig;
import net.spell_engine.internals.casting.SpellCasterEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Override for SpellEngine's EvasionLogic.tryEvade.
 *
 * It cancels SpellEngine's method and implements:
 *
 * Baseline evasion raw 100 => 0% extra
 * Cap raw 195 => 95% extra max
 *
 * Accuracy:
 *   AccPts = AccuracyBonus / 10
 *   Reduction% = AccPts / (AccPts + 20)
 *   FinalEvade = EvadeBase * (1 - Reduction)
 */
@Mixin(value = EvasionLogic.class, priority = 2000)
public abstract class EvasionLogicAccuracyMixin {

    @Unique
    private static final class_2960 ACCURACY_ID = class_2960.method_60655("quarito", "accuracy");

    /**
     * Filled lazily by accuracyEntry; stays null while the accuracy attribute is absent from the
     * registry.
     */
    @Unique
    private static class_6880<class_1320> ACC_ENTRY = null;

    // Baseline evasion is 100 => 0 bonus
    @Unique
    private static final double EVA_BASELINE = 100.0;

    // Cap is 195 => 95 bonus
    @Unique
    private static final float EVA_CAP_BONUS_PCT = 95.0f;

    /**
     * 10 AccuracyBonus => 1 Accuracy Point
     */
    @Unique
    private static final float ACC_POINTS_PER_1 = 10.0f;

    /**
     * Diminishing returns constant K in: AccPts / (AccPts + K)
     */
    @Unique
    private static final float ACC_K = 20.0f;

    @Unique
    private static final float MIN_EVADE = 0.0f;

    /**
     * Matches EVA_CAP_BONUS_PCT / 100, so 95 bonus maps exactly to the top of this range.
     */
    @Unique
    private static final float MAX_EVADE = 0.95f;

    @Unique
    private static class_6880<class_1320> accuracyEntry() {
        // A failed lookup is not cached, so the registry is queried again on every call until the
        // entry exists.
        if (ACC_ENTRY != null) return ACC_ENTRY;
        ACC_ENTRY = class_7923.field_41190.method_55841(ACCURACY_ID).orElse(null);
        return ACC_ENTRY;
    }

    @Unique
    private static float clamp(float v, float min, float max) {
        if (v < min) return min;
        if (v > max) return max;
        return v;
    }

    /**
     * Cancel the original method at HEAD and return the modified roll.
     */
    @Inject(
            method = "tryEvade(Lnet/minecraft/class_1309;FLnet/minecraft/class_1282;)Z",
            at = @At("HEAD"),
            cancellable = true,
            require = 1
    )
    private static void quarito$tryEvade_withAccuracy(class_1309 entity, float damage, class_1282 source, CallbackInfoReturnable<Boolean> cir) {
        // Mirror SpellEngine safety
        if (entity == null || source == null) {
            // Every exit sets a return value because a cancellable HEAD inject only skips
            // SpellEngine's own tryEvade when a value is set; a bare return would let it run.
            cir.setReturnValue(false);
            return;
        }

        // Sleeping entities cannot evade
        if (entity.method_6113()) {
            cir.setReturnValue(false);
            return;
        }

        // Mirror SpellEngine config gates
        ServerConfig config = SpellEngineMod.config;
        // Entities that are not SpellCasterEntity skip this gate entirely.
        if ((!config.attribute_evasion_allowed_while_spell_casting) && entity instanceof SpellCasterEntity casterEntity) {
            if (casterEntity.isCastingSpell()) {
                cir.setReturnValue(false);
                return;
            }
        }

        if (!config.attribute_evasion_allowed_while_item_usage && entity.method_6115()) {
            cir.setReturnValue(false);
            return;
        }

        // Mirror SpellEngine damage tag requirement
        if (!source.method_48789(SpellEngineDamageTypeTags.EVADABLE)) {
            cir.setReturnValue(false);
            return;
        }

        // Base evasion chance from Spell Engine attribute (RAW value, e.g. 100..195)
        double rawEva = entity.method_45325(SpellEngineAttributes.EVASION_CHANCE.entry);

        // Convert to bonus beyond baseline=100, and clamp to cap (max 95)
        float evaBonusPct = (float) Math.max(0.0, rawEva - EVA_BASELINE);
        // Example: raw 230 gives bonus 130, clamped to 95; raw 80 gives 0.
        evaBonusPct = clamp(evaBonusPct, 0.0f, EVA_CAP_BONUS_PCT);

        // Percent to probability: a bonus of 95 becomes 0.95.
        float evadeBase = (evaBonusPct / 100.0f);

        // Attacker lookup (direct or indirect)
        class_1309 attacker = null;
        // The method_5529 entity wins; method_5526 is tried only when the first is not a
        // class_1309.
        if (source.method_5529() instanceof class_1309 direct) {
            attacker = direct;
        } else if (source.method_5526() instanceof class_1309 indirect) {
            attacker = indirect;
        }

        // Accuracy bonus on attacker (missing => 0)
        double rawAccBonus = 0.0;
        class_6880<class_1320> accEntry = accuracyEntry();
        if (attacker != null && accEntry != null) {
            rawAccBonus = attacker.method_45325(accEntry);
        }

        // Negative accuracy floors to zero. Example: a bonus of 200 gives 20 points.
        float accPts = (float) Math.max(0.0, rawAccBonus / ACC_POINTS_PER_1);

        float reduction = 0.0f;
        if (accPts > 0.0f) {
            // Example: 20 points give 20 / (20 + 20) = 0.5, so a base of 0.6 drops to 0.3. The
            // reduction approaches 1 but never reaches it.
            reduction = accPts / (accPts + ACC_K);
        }

        float evadeChance = evadeBase * (1.0f - reduction);
        // With the capped base and reduction below 1 the value already lies in 0..0.95; the clamp
        // holds that bound if the constants change.
        evadeChance = clamp(evadeChance, MIN_EVADE, MAX_EVADE);

        // A zero chance skips the random draw, leaving the entity's random sequence untouched.
        boolean evaded = evadeChance > 0.0f && entity.method_59922().method_43057() < evadeChance;
        cir.setReturnValue(evaded);
    }
}
