/*
 * Sets a GhostSwordEntity's value via class_1665.method_7438 to its owner's class_5134.field_23721
 * attribute at the head of each method_5773 call.
 */
package quarito.mixin.iceandfire;

import com.iafenvoy.iceandfire.entity.GhostSwordEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GhostSwordEntity.class)
public abstract class EntityGhostSwordMixin {
    /**
     * require = 0 makes a missing target a silent no-op rather than a load failure.
     */
    @Inject(method = "method_5773()V", at = @At("HEAD"), require = 0)
    private void quarito$scaleGhostSword(CallbackInfo ci) {
        class_1665 projectile = (class_1665)(Object)this;
        class_1297 owner = projectile.method_24921();
        // The attribute is read afresh each call, so owner changes take effect. A null owner or a
        // non-class_1309 owner skips the update.
        if (owner instanceof class_1309 living) {
            projectile.method_7438(living.method_45325(class_5134.field_23721));
        }
    }
}
