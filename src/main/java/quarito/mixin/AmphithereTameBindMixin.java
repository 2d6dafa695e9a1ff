/*
 * After class_1321.method_6170 finishes, the entity is passed to RpgPetService.registerTamedPet.
 * This happens only when the player argument is a class_3222 and the entity is an
 * AmphithereEntity; any other pairing is left unchanged.
 */
package quarito.mixin;

import com.iafenvoy.iceandfire.entity.AmphithereEntity;

import net.minecraft.class_1321;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.mount.RpgPetService;

/**
 * Registers Ice and Fire Amphitheres as pets once a server player tames them.
 */
@Mixin(class_1321.class)
public abstract class AmphithereTameBindMixin {
    @Inject(method = "method_6170", at = @At("TAIL"))
    private void quarito$registerAmphithereWhenTamed(class_1657 player, CallbackInfo ci) {
        // The pattern match both filters and narrows the type, because registerTamedPet takes the
        // class_3222 form.
        if (player instanceof class_3222 serverPlayer) {
            class_1321 tameable = (class_1321) (Object) this;
            if (tameable instanceof AmphithereEntity amphithere) {
                RpgPetService.registerTamedPet(serverPlayer, amphithere);
            }
        }
    }
}
