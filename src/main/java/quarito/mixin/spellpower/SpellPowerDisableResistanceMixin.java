/*
 * Short-circuits SpellResistance.resist at its head and returns the incoming damage unchanged, so
 * the original body never runs and the target and source arguments have no effect on the result
 * for any call.
 */
package quarito.mixin.spellpower;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.spell_power.api.SpellResistance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = SpellResistance.class, remap = false)
public abstract class SpellPowerDisableResistanceMixin {
    @Inject(method = "resist", at = @At("HEAD"), cancellable = true, remap = false)
    private static void quarito$disableSpellPowerResistance(class_1309 target, double damage, class_1282 source, CallbackInfoReturnable<Double> cir) {
        cir.setReturnValue(damage);
    }
}
