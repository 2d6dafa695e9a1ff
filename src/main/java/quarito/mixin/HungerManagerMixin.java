/*
 * Changes starvation in the hooked hunger method: the damage becomes max health divided by 20, and
 * each read of current health there returns a fixed 20.
 */
package quarito.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_1702;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_1702.class)
public abstract class HungerManagerMixin {

	/**
	 * Replace starvation damage with percentage-based damage (5% of max HP).
	 */
	@Redirect(
			method = "method_7588",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/class_1657;method_5643(Lnet/minecraft/class_1282;F)Z"
			)
	)
	private boolean scaleStarvationDamage(class_1657 player, class_1282 source, float amount) {
		float maxHealth = player.method_6063();
		// Dividing by 20 gives 5% of max health; with 40 max health each hit deals 2.
		float scaledDamage = maxHealth / 20.0f;
		return player.method_5643(source, scaledDamage);
	}

	/**
	 * Never prevent damage application based on current health.
	 */
	@Redirect(
			method = "method_7588",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/class_1657;method_6032()F"
			)
	)
	private float alwaysAllowDeath(class_1657 player) {
		// Every comparison against current health in this method sees 20, whatever the player's
		// real health is.
		return 20.0f;
	}
}
