/*
 * Changes only the amount argument of the class_1297.method_5643 call inside AmphithereEntity's
 * method_5865. The damage source and the call itself are left intact.
 */
package quarito.mixin.iceandfire;

import com.iafenvoy.iceandfire.entity.AmphithereEntity;

import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(AmphithereEntity.class)
public abstract class AmphithereTamingBiteDamageMixin {
    @ModifyArg(
            method = "method_5865",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1297;method_5643(Lnet/minecraft/class_1282;F)Z"
            ),
            index = 1
    )
    private float quarito$scaleTamingBiteDamage(float originalDamage) {
        AmphithereEntity amphithere = (AmphithereEntity)(Object)this;
        double attackDamage = amphithere.method_45325(class_5134.field_23721);
        // The original amount is ignored and replaced by twice the field_23721 attribute, floored
        // at 1.0. An attribute of 3 gives 6, and 0.2 gives 1.
        return (float)Math.max(1.0, attackDamage * 2.0);
    }
}
