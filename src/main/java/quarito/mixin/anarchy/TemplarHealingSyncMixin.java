/*
 * At the start of every method_5773 call on a TemplarEntity, the value of the attribute read into
 * attackDamage is scaled by a fixed ratio and written into the entity's healing spell-power
 * attribute. Nothing changes on that call if either attribute is missing.
 */
package quarito.mixin.anarchy;

import com.cleannrooster.rpg_minibosses.entity.TemplarEntity;

import net.minecraft.class_1324;
import net.minecraft.class_5134;
import net.spell_power.api.SpellSchools;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TemplarEntity.class)
public abstract class TemplarHealingSyncMixin {
	/**
	 * The ratio is 1.0, so healing power equals the attack value. With an attack of 8.0, healing
	 * is set to 8.0, and a ratio of 0.5 would give 4.0.
	 */
	private static final double HOLY_RATIO = 1.0;

	@Inject(method = "method_5773", at = @At("HEAD"))
	private void quarito$syncHealingPower(CallbackInfo ci) {
		TemplarEntity entity = (TemplarEntity) (Object) this;

		class_1324 attackDamage = entity.method_5996(class_5134.field_23721);
		class_1324 healingPower = entity.method_5996(SpellSchools.HEALING.attributeEntry);

		// Both lookups can return null, and calling a method on a null instance would throw during
		// the tick.
		if (attackDamage == null || healingPower == null) {
			return;
		}

		double physicalDamage = attackDamage.method_6194();
		healingPower.method_6192(physicalDamage * HOLY_RATIO);
	}
}
