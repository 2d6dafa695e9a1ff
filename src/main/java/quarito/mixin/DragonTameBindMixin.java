/*
 * Hooks the start and end of method_6170 on tameable entities so that a dragon becomes a
 * registered RPG pet of a server player only on its first taming. The HEAD injection records
 * whether the entity was already a DragonBaseEntity with method_6181 true. The TAIL injection
 * reads that record, asks RpgPetService whether the dragon is already registered, and skips
 * registration if either is true.
 */
package quarito.mixin;

import com.iafenvoy.iceandfire.entity.DragonBaseEntity;

import net.minecraft.class_1321;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.mount.RpgPetService;

@Mixin(class_1321.class)
public abstract class DragonTameBindMixin {
    /**
     * Carries state from the HEAD injection to the TAIL injection of the same method_6170 call;
     * entities that are not dragons always store false.
     */
    @Unique
    private boolean quarito$wasAlreadyTamed;

    @Inject(method = "method_6170", at = @At("HEAD"))
    private void quarito$captureDragonStateBeforeSet(class_1657 player, CallbackInfo ci) {
        class_1321 tameable = (class_1321) (Object) this;
        this.quarito$wasAlreadyTamed = tameable instanceof DragonBaseEntity && tameable.method_6181();
    }

    @Inject(method = "method_6170", at = @At("TAIL"))
    private void quarito$registerDragonOnlyOnFirstTame(class_1657 player, CallbackInfo ci) {
        if (!(player instanceof class_3222 serverPlayer)) {
            return;
        }

        class_1321 tameable = (class_1321) (Object) this;
        if (!(tameable instanceof DragonBaseEntity dragon)) {
            return;
        }

        // Registration is skipped if the flag was set before this call or if the registry already
        // holds this dragon for this player, so repeated calls never register it twice.
        if (this.quarito$wasAlreadyTamed || RpgPetService.isRegisteredToPlayer(serverPlayer, dragon)) {
            return;
        }

        RpgPetService.registerTamedPet(serverPlayer, dragon);
    }
}
