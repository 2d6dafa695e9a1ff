/*
 * Two changes are made to the Better Nether hydrogen jellyfish. The damage it deals to a player
 * through method_5643 is replaced by its own attribute value, and the power of the explosion it
 * creates in method_6078 is doubled.
 */
package quarito.mixin.betternether;

import net.minecraft.class_1309;
import net.minecraft.class_5134;

import org.betterx.betternether.entity.EntityHydrogenJellyfish;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(EntityHydrogenJellyfish.class)
public abstract class BetterNetherHydrogenJellyfishMixin {
	/**
	 * index 1 is the float amount in method_5643(class_1282, float). The damage-source argument is
	 * left unchanged.
	 */
	@ModifyArg(
		method = "method_5694",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/class_1657;method_5643(Lnet/minecraft/class_1282;F)Z"
		),
		index = 1
	)
	private float quarito$scaleTouchDamage(float original) {
		class_1309 self = (class_1309) (Object) this;
		double damage = self.method_45325(class_5134.field_23721);
		// A value of zero or below keeps the original amount. An attribute of 6.0 makes the touch
		// deal 6.0, while 0.0 leaves the original damage.
		if (damage <= 0.0) {
			return original;
		}
		return (float) damage;
	}

	/**
	 * index 4 is the float power argument of method_8437, which comes after the entity and the
	 * three doubles.
	 */
	@ModifyArg(
		method = "method_6078",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/class_1937;method_8437(Lnet/minecraft/class_1297;DDDFLnet/minecraft/class_1937$class_7867;)Lnet/minecraft/class_1927;"
		),
		index = 4
	)
	private float quarito$doubleExplosionPower(float original) {
		// A power of 3.0 becomes 6.0.
		return original * 2.0f;
	}
}
