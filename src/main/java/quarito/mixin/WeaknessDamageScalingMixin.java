/*
 * Passes the damage amount of every class_1309 method_5643 call through
 * WeaknessScalingService.applyFromAttacker, together with an attacker resolved from the
 * class_1282. The attacker is searched in a fixed order and may be null when nothing matches; the
 * service receives it either way.
 */
package quarito.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import quarito.combat.MobMagicAttackClassifier;
import quarito.combat.WeaknessScalingService;

@Mixin(class_1309.class)
public abstract class WeaknessDamageScalingMixin {
	@ModifyVariable(
			method = "method_5643(Lnet/minecraft/class_1282;F)Z",
			at = @At("HEAD"),
			argsOnly = true,
			ordinal = 0
	)
	private float quarito$scaleDamageByAttackerWeakness(float amount, class_1282 source) {
		class_1309 attacker = resolveAttacker(source);
		return WeaknessScalingService.applyFromAttacker(attacker, source, amount);
	}

	private static class_1309 resolveAttacker(class_1282 source) {
		if (source == null) return null;

		// The classifier is asked first, so its attacker wins over the source's method_5529 and
		// method_5526 entities, and from those two only class_1309 instances are accepted.
		class_1309 magicAttacker = MobMagicAttackClassifier.resolveAttacker(source);
		if (magicAttacker != null) return magicAttacker;

		class_1297 attacker = source.method_5529();
		if (attacker instanceof class_1309 livingAttacker) return livingAttacker;

		class_1297 sourceEntity = source.method_5526();
		if (sourceEntity instanceof class_1309 livingSource) return livingSource;

		return null;
	}
}
