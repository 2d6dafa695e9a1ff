/*
 * Rescales damage taken by individual dragon parts. At the head of the part damage method, the
 * incoming amount is multiplied by a ratio found by matching the part against the eight shadowed
 * part fields. The result then passes through compensateVanillaDragonReduction before the original
 * method continues. A non-positive amount, or a ratio of 1 or more, is returned untouched.
 */
package quarito.mixin.mob;

import net.minecraft.class_1282;
import net.minecraft.class_1508;
import net.minecraft.class_1510;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1510.class)
public abstract class EnderDragonPartDamageFloorMixin {

    /**
     * The eight part references are compared by identity in getTargetRatio.
     */
    @Shadow
    @Final
    public class_1508 field_7017;

    @Shadow
    @Final
    public class_1508 field_7011;

    @Shadow
    @Final
    public class_1508 field_7023;

    @Shadow
    @Final
    public class_1508 field_7014;

    @Shadow
    @Final
    public class_1508 field_7015;

    @Shadow
    @Final
    public class_1508 field_7020;

    @Shadow
    @Final
    public class_1508 field_7009;

    @Shadow
    @Final
    public class_1508 field_7022;

    /**
     * Each constant is a fraction of the incoming amount for that part; the head value of 1 means
     * no change at all.
     */
    private static final double HEAD_RATIO = 1.0;
    private static final double NECK_RATIO = 0.75;
    private static final double BODY_RATIO = 0.50;
    private static final double WING_RATIO = 0.35;
    private static final double TAIL_RATIO = 0.35;

    @ModifyVariable(
            method = "method_6816(Lnet/minecraft/class_1508;Lnet/minecraft/class_1282;F)Z",
            at = @At("HEAD"),
            argsOnly = true,
            index = 3
    )
    private float quarito$normalizeDragonPartDamage(
            float amount,
            class_1508 part,
            class_1282 source
    ) {
        if (amount <= 0.0f) {
            return amount;
        }

        double targetRatio = getTargetRatio(part);

        // The head ratio of 1.0 ends here, so head hits are neither scaled nor compensated.
        if (targetRatio >= 1.0) {
            return amount;
        }

        // Example: 20 damage on the neck gives a target of 15, which compensation turns into (15 -
        // 1) * 4 = 56.
        float targetAfterVanillaPartReduction = (float) (amount * targetRatio);

        return compensateVanillaDragonReduction(targetAfterVanillaPartReduction);
    }

    /**
     * Matching is by identity, and a part that matches none of the fields falls back to the body
     * ratio.
     */
    private double getTargetRatio(class_1508 part) {
        if (part == field_7017) {
            return HEAD_RATIO;
        }

        if (part == field_7011) {
            return NECK_RATIO;
        }

        if (part == field_7023) {
            return BODY_RATIO;
        }

        if (part == field_7014 || part == field_7015) {
            return WING_RATIO;
        }

        if (part == field_7020 || part == field_7009 || part == field_7022) {
            return TAIL_RATIO;
        }

        return BODY_RATIO;
    }

    // Inverts the vanilla non-head part reduction so that the damage left afterwards equals the desired value
    private static float compensateVanillaDragonReduction(float desiredFinalPartDamage) {
        // At or below 1.25, the target is divided by 1.25, so 0.5 becomes 0.4. Above 1.25, (x - 1) * 4
        // is used, so 3 becomes 8.
        if (desiredFinalPartDamage <= 1.25f) {
            // The two branches meet at 1.25: both 1.25 / 1.25 and (1.25 - 1) * 4 give 1.
            return desiredFinalPartDamage / 1.25f;
        }

        return Math.max(0.0f, (desiredFinalPartDamage - 1.0f) * 4.0f);
    }
}
