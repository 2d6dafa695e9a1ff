/*
 * Turns explosion damage whose source entity is a class_1541 into a share of the target's max
 * health, for every class_1309 going through method_5643. The amount is rewritten at the head of
 * that method, so the rest of it sees only the scaled value. Other damage passes through
 * unchanged, as does damage to a target whose world reports method_8608(), that fails
 * method_5805(), or that has no health left.
 */
package quarito.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1541;
import net.minecraft.class_3222;
import net.minecraft.class_8111;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1309.class)
public abstract class TntExplosionRpgDamageMixin {
	@Unique
	private static final float PLAYER_TNT_CENTER_MAX_HP_PCT = 3.5F;
	@Unique
	private static final float MOB_TNT_CENTER_MAX_HP_PCT = 0.75F;
	@Unique
	private static final float TNT_REFERENCE_CENTER_DAMAGE = 80.0F;

	@ModifyVariable(
			method = "method_5643(Lnet/minecraft/class_1282;F)Z",
			at = @At("HEAD"),
			argsOnly = true,
			index = 2
	)
	private float quarito$scaleTntExplosionDamage(float amount, class_1282 source) {
		if (amount <= 0.0F) return amount;
		if (!quarito$isTntExplosion(source)) return amount;

		class_1309 target = (class_1309) (Object) this;
		if (target.method_37908().method_8608()) return amount;
		if (!target.method_5805()) return amount;
		if (target.method_6032() <= 0.0F) return amount;

		// Vanilla damage relative to the center hit becomes a share of the target's max health.
		float distanceFactor = Math.clamp(amount / TNT_REFERENCE_CENTER_DAMAGE, 0.0F, 1.0F);
		float centerPct = (target instanceof class_3222) ? PLAYER_TNT_CENTER_MAX_HP_PCT : MOB_TNT_CENTER_MAX_HP_PCT;
		// Example: amount 40 gives factor 0.5, so a class_3222 with max health 20 takes 20 * 3.5 *
		// 0.5 = 35 and a mob with max health 100 takes 37.5; amounts of 80 or more clamp to factor
		// 1.
		float scaled = target.method_6063() * centerPct * distanceFactor;
		return Math.max(0.0F, scaled);
	}

	@Unique
	private static boolean quarito$isTntExplosion(class_1282 source) {
		if (source == null) return false;
		class_1297 sourceEntity = source.method_5526();
		if (sourceEntity instanceof class_1541) return true;
		return source.method_49708(class_8111.field_42331) && sourceEntity instanceof class_1541;
	}
}
