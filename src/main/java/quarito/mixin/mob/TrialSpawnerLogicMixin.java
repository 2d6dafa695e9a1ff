/*
 * Feeds TrialSpawnerMobTracker. Whenever the target's method_55158 returns a UUID, it stores that
 * UUID with the world, the position and this logic's method_58705 value, for the later isTrialMob
 * and isOminousTrialMob checks.
 */
package quarito.mixin.mob;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_8963;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.mob.TrialSpawnerMobTracker;

@Mixin(class_8963.class)
public abstract class TrialSpawnerLogicMixin {

    @Inject(method = "method_55158", at = @At("RETURN"))
    private void quarito$markTrialMob(class_3218 world, class_2338 pos, CallbackInfoReturnable<Optional<UUID>> cir) {
        Optional<UUID> spawnedMob = cir.getReturnValue();
        if (spawnedMob.isEmpty()) {
            return;
        }

        // Cast through Object so the mixin instance can be used as the target class.
        class_8963 logic = (class_8963)(Object)this;
        TrialSpawnerMobTracker.markMob(world, spawnedMob.get(), pos, logic.method_58705());
    }
}
