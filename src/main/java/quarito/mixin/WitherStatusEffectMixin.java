/*
 * Replaces two methods of class_8638: one decides on which ticks the effect applies, the other
 * deals its damage. Damage comes from DotDamageService, using the level and rarity bonus of a
 * DotEffectCasterTracker snapshot for class_1294.field_5920, or the zone level with no bonus when
 * there is no snapshot. Both injectors set the return value, so the original bodies never run.
 */
package quarito.mixin;

import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.combat.DotCasterSnapshot;
import quarito.combat.DotDamageContext;
import quarito.combat.DotDamageService;
import quarito.combat.DotEffectCasterTracker;
import quarito.mob.MobLevelFormulas;

@Mixin(targets = "net/minecraft/class_8638")
public abstract class WitherStatusEffectMixin {
	private static final int MIN_INTERVAL_TICKS = 5;

	@Inject(method = "method_5552", at = @At("HEAD"), cancellable = true)
	private void quarito$witherTickRate(int duration, int amplifier, CallbackInfoReturnable<Boolean> cir) {
		// Vanilla interval halved per amplifier level, but never faster than the minimum.
		int vanillaInterval = 40 >> amplifier;
		int interval = Math.max(MIN_INTERVAL_TICKS, vanillaInterval);
		// Example: amplifier 0 gives 40 ticks, 1 gives 20, 2 gives 10, 3 gives 5, and 4 gives 2,
		// raised to 5; the effect applies only when duration is a multiple of the interval.
		cir.setReturnValue(duration % interval == 0);
	}

	@Inject(method = "method_5572", at = @At("HEAD"), cancellable = true)
	private void quarito$witherZoneDamage(class_1309 entity, int amplifier, CallbackInfoReturnable<Boolean> cir) {
		if (!(entity.method_37908() instanceof class_3218 serverWorld)) {
			cir.setReturnValue(true);
			return;
		}

		DotCasterSnapshot snapshot = DotEffectCasterTracker.resolveSnapshot(entity, class_1294.field_5920);
		int effectiveLevel;
		float rarityBonus;

		if (snapshot != null) {
			effectiveLevel = snapshot.level();
			rarityBonus = snapshot.rarityDamageBonus();
		} else {
			effectiveLevel = MobLevelFormulas.zoneLevelFor(serverWorld, entity);
			rarityBonus = 0.0F;
		}

		float damage = DotDamageService.computeZoneDotDamage(effectiveLevel, rarityBonus);
		// A zero or negative result deals no damage, yet true is still returned.
		if (damage > 0.0F) {
			DotDamageContext.run("wither", () -> entity.method_5643(entity.method_48923().method_48832(), damage));
		}

		cir.setReturnValue(true);
	}
}
