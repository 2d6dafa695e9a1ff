/*
 * After method_6170 finishes on a class_1321, registers the entity with RpgPetService when the
 * player is a class_3222 and the entity is a class_1493; all other cases do nothing. Injecting at
 * TAIL means the original body has already taken effect.
 */
package quarito.mixin;

import net.minecraft.class_1321;
import net.minecraft.class_1493;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.mount.RpgPetService;

@Mixin(class_1321.class)
public abstract class WolfTameBindMixin {
	@Inject(method = "method_6170", at = @At("TAIL"))
	private void quarito$registerWolfWhenTamed(class_1657 player, CallbackInfo ci) {
		if (!(player instanceof class_3222 serverPlayer)) return;
		class_1321 tameable = (class_1321) (Object) this;
		if (!(tameable instanceof class_1493 wolf)) return;
		RpgPetService.registerTamedPet(serverPlayer, wolf);
	}
}
