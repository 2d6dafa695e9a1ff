/*
 * Rewrites a float local at its first store in DragonChargeEntity's method_7488, so the rest of
 * that method sees the new value. When the projectile's method_24921 is a DragonBaseEntity, the
 * value comes from IceAndFireDamageScalingHelper.genericDamageOrOriginal. A null owner or any
 * other owner keeps the original value.
 */
package quarito.mixin.iceandfire;

import com.iafenvoy.iceandfire.entity.DragonBaseEntity;
import com.iafenvoy.iceandfire.entity.DragonChargeEntity;

import net.minecraft.class_1297;
import net.minecraft.class_239;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import quarito.compat.iceandfire.IceAndFireDamageScalingHelper;

@Mixin(DragonChargeEntity.class)
public abstract class EntityDragonChargeMixin {
    /**
     * require = 0 lets loading continue if no matching store is found, in which case the method
     * behaves as before. remap = false uses the target names exactly as written.
     */
    @ModifyVariable(
        method = "method_7488(Lnet/minecraft/class_239;)V",
        at = @At("STORE"),
        ordinal = 0,
        require = 0,
        remap = false
    )
    private float quarito$scaleDragonChargeImpact(float original, class_239 hitResult) {
        class_1297 owner = ((DragonChargeEntity)(Object)this).method_24921();
        if (owner instanceof DragonBaseEntity dragon) {
            return IceAndFireDamageScalingHelper.genericDamageOrOriginal(dragon, original);
        }
        return original;
    }
}
