/*
 * After the taming hook returns true for a server-side player, registers the entity as an RPG pet,
 * but only if it is also the class_1498 type.
 */
package quarito.mixin;

import net.minecraft.class_1496;
import net.minecraft.class_1498;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.mount.RpgPetService;

@Mixin(class_1496.class)
public abstract class HorseRpgTameRegisterMixin {

	@Inject(method = "method_6752", at = @At("RETURN"))
	private void quarito$registerHorseWhenTamed(class_1657 player, CallbackInfoReturnable<Boolean> cir) {
		// A false result means taming did not succeed, so nothing is registered.
		if (!cir.getReturnValue()) {
			return;
		}
		if (!(player instanceof class_3222 serverPlayer)) {
			return;
		}

		class_1496 horse = (class_1496)(Object)this;
		if (!(horse instanceof class_1498 normalHorse)) {
			return;
		}

		RpgPetService.registerTamedPet(serverPlayer, normalHorse);
	}
}
