/*
 * Blocks damage to a player's own registered pets. When a player hits an entity whose owner UUID
 * from getPetOwnerUuid matches the player's own, and that entity's UUID is listed in the player's
 * RpgPetState, the HEAD injection on class_1309.method_5643 sends the player a message and returns
 * false. It does this before any of the original damage logic runs. Any other attacker, any
 * unowned target or any unregistered pet falls through to the normal path.
 */
package quarito.mixin;

import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1496;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.mount.RpgPetState;
import quarito.mount.RpgPetStateHolder;

/**
 * Prevents pet owners from damaging their own registered RPG pets (tameables and horses).
 */
@Mixin(class_1309.class)
public abstract class RpgPetOwnerDamageProtectionMixin {

    @Inject(method = "method_5643", at = @At("HEAD"), cancellable = true)
    private void quarito$blockOwnerPetDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1297 target = (class_1297) (Object) this;
        class_1297 attacker = source.method_5529();

        // Only an attacker from method_5529 that is a class_3222 is checked; a null or other
        // attacker lets damage proceed.
        if (!(attacker instanceof class_3222 player)) {
            return;
        }

        UUID ownerUuid = getPetOwnerUuid(target);
        if (ownerUuid == null) {
            return;
        }

        if (!ownerUuid.equals(player.method_5667())) {
            return;
        }

        RpgPetState rpgPetState = ((RpgPetStateHolder) player).quarito$getRpgPetState();
        // Ownership alone is not enough: owned animals that are not registered in the owner's RPG
        // pet state can still be damaged.
        boolean registeredPet = rpgPetState.find(target.method_5667()).isPresent();
        if (!registeredPet) {
            return;
        }

        player.method_7353(class_2561.method_43470("You can't damage your own pet.").method_27692(class_124.field_1061), true);
        // Setting a return value cancels the original method, so the hit does nothing.
        cir.setReturnValue(false);
    }

    /**
     * Checks class_1321 first, then class_1496, and reads method_6139 from whichever matches; any
     * other type gives null, which the caller treats as not a pet.
     */
    private static UUID getPetOwnerUuid(class_1297 entity) {
        if (entity instanceof class_1321 tameable) {
            return tameable.method_6139();
        }

        if (entity instanceof class_1496 horse) {
            return horse.method_6139();
        }

        return null;
    }
}
