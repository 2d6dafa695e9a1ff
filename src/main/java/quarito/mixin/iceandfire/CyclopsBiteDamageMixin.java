/*
 * Redirects the class_1297.method_5643 call inside CyclopsEntity's method_5865 to this method,
 * which either forwards the call as it was or makes it with an amount based on the cyclops's
 * field_23721 attribute.
 */
package quarito.mixin.iceandfire;

import com.iafenvoy.iceandfire.entity.CyclopsEntity;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(CyclopsEntity.class)
public abstract class CyclopsBiteDamageMixin {
    @Redirect(
            method = "method_5865",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1297;method_5643(Lnet/minecraft/class_1282;F)Z"
            )
    )
    private boolean quarito$replaceBiteDamage(class_1297 passenger, class_1282 source, float originalDamage) {
        // An entity that is not a class_1309 gets the original call with the original amount, and
        // its result is returned just as before.
        if (!(passenger instanceof class_1309 target)) {
            return passenger.method_5643(source, originalDamage);
        }
        CyclopsEntity cyclops = (CyclopsEntity)(Object)this;
        float generic = (float)cyclops.method_45325(class_5134.field_23721);
        // The amount becomes 1.3 times the cyclops's attribute, whatever the original was. For
        // example, 10 gives 13.
        float finalDamage = generic * 1.3f;
        return target.method_5643(source, finalDamage);
    }
}
