/*
 * When a tameable entity is tamed by a server-side player, registers it as an RPG pet, but only if
 * it is a hippogryph; other tameables and client-side players are ignored.
 */
package quarito.mixin;

import com.iafenvoy.iceandfire.entity.HippogryphEntity;

import net.minecraft.class_1321;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.mount.RpgPetService;

@Mixin(class_1321.class)
public abstract class HippogryphTameBindMixin {

	@Inject(method = "method_6170", at = @At("TAIL"))
	private void quarito$registerHippogryphWhenTamed(class_1657 player, CallbackInfo ci) {
		if (!(player instanceof class_3222 serverPlayer)) {
			return;
		}

		class_1321 tameable = (class_1321)(Object)this;
		if (!(tameable instanceof HippogryphEntity hippogryph)) {
			return;
		}

		// Runs at TAIL, so vanilla taming has already been applied.
		RpgPetService.registerTamedPet(serverPlayer, hippogryph);
	}
}
