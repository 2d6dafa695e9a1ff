/*
 * Redirects the method_5643 call inside InvokerFangs.damage so that the amount depends on the
 * owner returned by getOwner. The call itself is still made on the original target with the
 * original source.
 */
package quarito.mixin.illagerinvasion;

import fuzs.illagerinvasion.world.entity.monster.InvokerFangs;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import quarito.compat.illagerinvasion.IllagerInvasionScalingHelper;

@Mixin(InvokerFangs.class)
public abstract class InvokerFangsDamageMixin {

    /**
     * Owner-derived scaling for {@link InvokerFangs} damage.
     */
    @Redirect(
            method = "damage(Lnet/minecraft/class_1309;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_5643(Lnet/minecraft/class_1282;F)Z"),
            require = 1
    )
    private boolean quarito$scaleInvokerFangsDamage(
            class_1309 target,
            class_1282 source,
            float original) {

        // The handler receives the call's own target, source and amount, in that order.
        InvokerFangs fangs = (InvokerFangs) (Object) this;
        // getOwner may yield null. The result is passed to the helper without a check.
        class_1309 owner = fangs.getOwner();
        float scaled = IllagerInvasionScalingHelper.highestOffenseOrOriginal(owner, original);
        // @Redirect removes the original call, so the handler has to make it here and return its
        // boolean. Without this, the hit would never land and damage would lose the result.
        return target.method_5643(source, scaled);
    }
}
