/*
 * Records which living entity set a target burning. Before method_5643 runs, the HEAD handler
 * stores the target's method_20802 value and the damage source in two per-instance fields. After
 * the method returns true on the server, the RETURN handler credits any rise in that value to the
 * source's living entity through BurnDamageTracker.remember. The RETURN handler reads what the
 * HEAD handler stored, so it depends on both running for the same call.
 */
package quarito.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.combat.BurnDamageTracker;

@Mixin(class_1309.class)
public abstract class LivingEntityBurnCasterMixin {

    @Unique
    private int quarito$fireTicksBeforeDamage;

    @Unique
    private class_1282 quarito$burnSource;

    @Inject(method = "method_5643", at = @At("HEAD"))
    private void quarito$captureFireBeforeDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 target = (class_1309) (Object) this;
        this.quarito$fireTicksBeforeDamage = target.method_20802();
        this.quarito$burnSource = source;
    }

    @Inject(method = "method_5643", at = @At("RETURN"))
    private void quarito$captureBurnCasterAfterDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // A false result from method_5643 means the damage did not land, and nothing is tracked.
        if (!cir.getReturnValue()) {
            return;
        }

        class_1309 target = (class_1309) (Object) this;
        if (target.method_37908().method_8608()) {
            return;
        }

        int fireTicksAfterDamage = target.method_20802();
        // Only a strict increase counts. For example, 0 before and 160 after is remembered, while
        // 160 before and 120 after is not.
        if (fireTicksAfterDamage <= this.quarito$fireTicksBeforeDamage) {
            return;
        }

        class_1309 caster = quarito$resolveCaster(this.quarito$burnSource);
        if (caster == null) {
            return;
        }

        BurnDamageTracker.remember(target, caster);
    }

    @Unique
    private static class_1309 quarito$resolveCaster(class_1282 source) {
        if (source == null) {
            return null;
        }

        // method_5529 is checked before method_5526, and only class_1309 instances are returned. A
        // null source or a non-living one yields null, and nothing is recorded.
        class_1297 attacker = source.method_5529();
        if (attacker instanceof class_1309 livingAttacker) {
            return livingAttacker;
        }

        class_1297 sourceEntity = source.method_5526();
        if (sourceEntity instanceof class_1309 livingSource) {
            return livingSource;
        }

        return null;
    }
}
