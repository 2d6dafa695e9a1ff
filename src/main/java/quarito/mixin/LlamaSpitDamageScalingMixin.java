/*
 * Replaces the damage amount that class_1673.method_7454 passes to method_5643 with the owner's
 * class_5134.field_23721 attribute value, with a floor of 1.
 */
package quarito.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1673;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(class_1673.class)
public abstract class LlamaSpitDamageScalingMixin {

    /**
     * index = 1 selects the float amount argument of method_5643, and the class_1282 at index 0 is
     * left untouched.
     */
    @ModifyArg(
            method = "method_7454",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1297;method_5643(Lnet/minecraft/class_1282;F)Z"
            ),
            index = 1
    )
    private float quarito$scaleLlamaSpitDamage(float originalDamage) {
        class_1673 spit = (class_1673) (Object) this;
        class_1297 owner = spit.method_24921();
        if (owner instanceof class_1309 livingOwner) {
            double attackDamage = livingOwner.method_45325(class_5134.field_23721);
            // For example, an owner value of 0.5 yields 1.0 and 6.0 yields 6.0. Without a living
            // owner, the original damage is kept.
            return (float) Math.max(1.0D, attackDamage);
        }

        return originalDamage;
    }
}
