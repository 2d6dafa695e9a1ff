/*
 * At the end of class_1321.method_6170, registers this entity with RpgPetService as a pet of the
 * given player, but only when that player is a class_3222; any other player instance is ignored.
 */
package quarito.mixin;

import net.minecraft.class_1321;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.mount.RpgPetService;

/**
 * Registers tamed mobs into the RPG pet system for their server player owner.
 */
@Mixin(class_1321.class)
public abstract class TameableRpgPetRegisterMixin {

    @Inject(method = "method_6170", at = @At("TAIL"))
    private void quarito$registerTameableWhenTamed(class_1657 player, CallbackInfo ci) {
        if (!(player instanceof class_3222 serverPlayer)) {
            return;
        }

        class_1321 tameable = (class_1321) (Object) this;
        // The TAIL injection means this runs only after the base method has finished its own work.
        RpgPetService.registerTamedPet(serverPlayer, tameable);
    }
}
