/*
 * At the start of every method_5773 call on a MagusPrimeEntity, the entity's fire spell-power
 * value is read and written into its frost, arcane, soul, healing and lightning power attributes.
 * Both helpers look up the same attribute instance. A missing instance reads as 0.0 and makes a
 * write do nothing. Because the copy repeats on every call, a later change to fire power reaches
 * the other schools on the next call.
 */
package quarito.mixin.anarchy;

import com.cleannrooster.rpg_minibosses.entity.MagusPrimeEntity;

import net.minecraft.class_1324;
import net.spell_power.api.SpellSchool;
import net.spell_power.api.SpellSchools;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MagusPrimeEntity.class)
public abstract class MagusPrimeSchoolSyncMixin {

	/**
	 * Injecting at HEAD means the copied values are in place before the rest of method_5773 runs.
	 */
	@Inject(method = "method_5773", at = @At("HEAD"))
	private void quarito$syncAllSchools(CallbackInfo ci) {
		MagusPrimeEntity entity = (MagusPrimeEntity) (Object) this;
		// A fire power of 12.0 becomes 12.0 in each other school. If the fire attribute is absent,
		// 0.0 is copied to every school that does have an instance.
		double firePower = quarito$getPower(entity, SpellSchools.FIRE);

		quarito$setPower(entity, SpellSchools.FROST, firePower);
		quarito$setPower(entity, SpellSchools.ARCANE, firePower);
		quarito$setPower(entity, SpellSchools.SOUL, firePower);
		quarito$setPower(entity, SpellSchools.HEALING, firePower);

		try {
			// The lightning school may be unavailable; failures are ignored.
			quarito$setPower(entity, SpellSchools.LIGHTNING, firePower);
		} catch (Throwable ignored) {
			// no-op
		}
	}

	@Unique
	private double quarito$getPower(MagusPrimeEntity entity, SpellSchool school) {
		// The attribute instance can be null when the entity has no such attribute, so the null
		// check below is needed before any call on it.
		class_1324 instance = entity.method_5996(school.attributeEntry);
		if (instance == null) {
			return 0.0;
		}
		return instance.method_6194();
	}

	@Unique
	private void quarito$setPower(MagusPrimeEntity entity, SpellSchool school, double value) {
		// A school with no attribute instance on this entity is skipped silently, so one missing
		// school does not stop the others from being set.
		class_1324 instance = entity.method_5996(school.attributeEntry);
		if (instance == null) {
			return;
		}
		instance.method_6192(value);
	}
}
