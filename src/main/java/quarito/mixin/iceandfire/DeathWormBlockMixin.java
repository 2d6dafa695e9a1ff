/*
 * Cancels interaction with a DeathWormEntity at the start of method_5992 when the player is a
 * class_3222. The worm's state is then changed through four calls, and the player gets a red
 * action-bar style message. Any other class_1657 falls through to the original method.
 */
package quarito.mixin.iceandfire;

import com.iafenvoy.iceandfire.entity.DeathWormEntity;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(DeathWormEntity.class)
public abstract class DeathWormBlockMixin {
    @Inject(method = "method_5992", at = @At("HEAD"), cancellable = true)
    private void quarito$blockDeathWormInteraction(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        if (!(player instanceof class_3222 serverPlayer)) {
            return;
        }
        DeathWormEntity deathWorm = (DeathWormEntity)(Object)this;
        // method_5772 runs only when method_5782 reports true. The two calls after it run in every
        // blocked case.
        if (deathWorm.method_5782()) {
            deathWorm.method_5772();
        }
        deathWorm.method_6174(null);
        deathWorm.method_6173(false, true);
        serverPlayer.method_7353(
            class_2561.method_43470("Deathworms cannot be used as RPG pets.").method_27692(class_124.field_1061),
            true
        );
        // Setting the return value cancels the original method, so its interaction code never runs
        // for this player, and field_5814 is returned instead.
        cir.setReturnValue(class_1269.field_5814);
    }
}
