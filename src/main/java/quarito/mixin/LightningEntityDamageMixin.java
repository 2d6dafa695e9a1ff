/*
 * Adds level-scaled damage to lightning: on the strike's first tick it hits every living entity in
 * the bolt's box grown by 3, with damage based on that entity's zone level, and wraps each hit in
 * the lightning damage context.
 */
package quarito.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_238;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.combat.LightningDamageContext;
import quarito.mob.MobLevelFormulas;

@Mixin(class_1538.class)
public abstract class LightningEntityDamageMixin {

	private static final float BASE_DAMAGE = 10.0f;
	private static final float DAMAGE_PER_LEVEL = 1.5f;

	@Inject(method = "method_5773", at = @At("TAIL"))
	private void quarito$zoneLightningDamage(CallbackInfo ci) {
		class_1538 lightning = (class_1538)(Object)this;
		if (!(lightning.method_37908() instanceof class_3218 serverWorld)) {
			return;
		}

		// Only deal damage on the first tick of the strike
		if (lightning.field_6012 != 1) {
			return;
		}

		class_238 box = lightning.method_5829().method_1014(3.0D);
		for (class_1297 entity : serverWorld.method_8335(lightning, box)) {
			if (!(entity instanceof class_1309 living)) {
				continue;
			}

			int level = MobLevelFormulas.zoneLevelFor(serverWorld, living);
			// Damage grows by 1.5 for each zone level above 1: level 1 deals 10, and level 5 deals
			// 10 + 4 × 1.5 = 16.
			float damage = BASE_DAMAGE + (level - 1) * DAMAGE_PER_LEVEL;

			// Each hit goes through the context runner instead of being applied directly.
			LightningDamageContext.run(() ->
					living.method_5643(lightning.method_48923().method_48809(), damage)
			);
		}
	}
}
