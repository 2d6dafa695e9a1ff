/*
 * Replaces the amount argument of the class_1297.method_5643 calls in SeaSerpentBubblesEntity's
 * method_7488. The new value comes from IceAndFireDamageScalingHelper.genericDamageOrOriginal,
 * given the projectile's owner and the original amount.
 */
package quarito.mixin.iceandfire;

import com.iafenvoy.iceandfire.entity.SeaSerpentBubblesEntity;

import net.minecraft.class_1297;
import net.minecraft.class_3855;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

import quarito.compat.iceandfire.IceAndFireDamageScalingHelper;

@Mixin(SeaSerpentBubblesEntity.class)
public abstract class EntitySeaSerpentBubblesMixin {
    /**
     * index 1 targets the float amount argument. require = 0 turns a missing call into a no-op
     * instead of a load failure.
     */
    @ModifyArg(
        method = "method_7488(Lnet/minecraft/class_239;)V",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_1297;method_5643(Lnet/minecraft/class_1282;F)Z"
        ),
        index = 1,
        require = 0
    )
    private float quarito$scaleSeaSerpentBubbles(float original) {
        class_1297 owner = ((class_3855)(Object)this).method_24921();
        // No type or null check happens here: whatever method_24921 returns is handed straight to
        // the helper.
        return IceAndFireDamageScalingHelper.genericDamageOrOriginal(owner, original);
    }
}
