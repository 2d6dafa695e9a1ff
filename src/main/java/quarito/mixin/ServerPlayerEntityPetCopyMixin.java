/*
 * Carries a player's RpgPetState over to a new class_3222. At the end of method_14203, it copies
 * the old player's whole state into this player: the pet list, the three active pet UUIDs (null
 * when absent) and the next swap tick, all passed to replaceAll. The alive flag is not checked, so
 * pets carry over in either case.
 */
package quarito.mixin;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.mount.RpgPetState;
import quarito.mount.RpgPetStateHolder;

@Mixin(class_3222.class)
public abstract class ServerPlayerEntityPetCopyMixin {
    @Inject(method = "method_14203", at = @At("TAIL"))
    private void quarito$copyPetState(class_3222 oldPlayer, boolean alive, CallbackInfo ci) {
        RpgPetState oldState = ((RpgPetStateHolder) oldPlayer).quarito$getRpgPetState();
        RpgPetState newState = ((RpgPetStateHolder) this).quarito$getRpgPetState();

        newState.replaceAll(
            oldState.pets(),
            oldState.activeMountUuid().orElse(null),
            oldState.activeCompanionUuid().orElse(null),
            oldState.activeHybridUuid().orElse(null),
            oldState.nextPetSwapTick()
        );
    }
}
