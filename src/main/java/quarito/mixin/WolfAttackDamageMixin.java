/*
 * Replaces the attack method method_6121 for class_1493 mobs only: damage is their
 * class_5134.field_23721 attribute value, dealt with a source from method_48812(wolf), and the hit
 * result becomes the return value, which cancels the original body. Every other class_1308 keeps
 * its own attack.
 */
package quarito.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1493;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1308.class)
public abstract class WolfAttackDamageMixin {
	@Inject(method = "method_6121(Lnet/minecraft/class_1297;)Z", at = @At("HEAD"), cancellable = true)
	private void quarito$wolfUsesGenericAttackDamage(class_1297 target, CallbackInfoReturnable<Boolean> cir) {
		class_1308 mob = (class_1308) (Object) this;
		if (!(mob instanceof class_1493 wolf)) return;

		float damage = (float) wolf.method_45325(class_5134.field_23721);
		boolean success = target.method_5643(wolf.method_48923().method_48812(wolf), damage);
		cir.setReturnValue(success);
	}
}
