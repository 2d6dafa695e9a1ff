/*
 * Runs at the start of class_1297.method_5873 when this entity tries to ride another. A
 * DeathWormEntity target is always refused, with a message when the rider is a class_3222. For a
 * class_3222 rider whose target is a registered pet in the MOUNT or HYBRID slot, the pet is first
 * activated through RpgPetService if it is not already active in its slot. Riding is refused when
 * that activation fails.
 */
package quarito.mixin;

import com.iafenvoy.iceandfire.entity.DeathWormEntity;

import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.mount.RpgPetEntry;
import quarito.mount.RpgPetService;
import quarito.mount.RpgPetSlot;
import quarito.mount.RpgPetState;
import quarito.mount.RpgPetStateHolder;

@Mixin(class_1297.class)
public abstract class RpgPetRideLimitMixin {
    @Inject(method = "method_5873(Lnet/minecraft/class_1297;Z)Z", at = @At("HEAD"), cancellable = true)
    private void quarito$activatePetBeforeRide(class_1297 entity, boolean force, CallbackInfoReturnable<Boolean> cir) {
        class_1297 self = (class_1297) (Object) this;
        if (entity instanceof DeathWormEntity) {
            if (self instanceof class_3222 serverPlayer) {
                serverPlayer.method_7353(class_2561.method_43470("Deathworms cannot be used as RPG pets."), true);
            }
            // The refusal applies to every rider type, not only players.
            cir.setReturnValue(false);
            return;
        }

        if (!(self instanceof class_3222 serverPlayer)) {
            return;
        }

        RpgPetState state = ((RpgPetStateHolder) serverPlayer).quarito$getRpgPetState();
        RpgPetEntry entry = state.find(entity.method_5667()).orElse(null);
        if (entry == null) {
            return;
        }

        if (entry.slot() != RpgPetSlot.MOUNT && entry.slot() != RpgPetSlot.HYBRID) {
            return;
        }

        // An already active pet skips activation, so RpgPetService is asked only when the active
        // pet must change.
        if (state.isActiveInCorrectSlot(entry)) {
            return;
        }

        boolean activated = RpgPetService.activatePet(serverPlayer, entity.method_5667());
        if (activated) {
            return;
        }

        // Returning false cancels the ride, so a pet that could not be activated is never mounted.
        cir.setReturnValue(false);
    }
}
