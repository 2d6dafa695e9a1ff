/*
 * Wraps the damage method of living entities on the server: the HEAD hook saves current health,
 * and the TAIL hook reports the server tick to the energy shield service when the damage was
 * accepted and health actually fell.
 */
package quarito.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.combat.EnergyShieldService;

@Mixin(class_1309.class)
public abstract class LifeRegenDelayOnDamageMixin {

	/**
	 * A negative value means no capture is pending; the TAIL hook resets it after each read so
	 * that a capture is never used twice.
	 */
	@Unique
	private float quarito$hpBeforeDamage = -1.0f;

	@Inject(method = "method_5643", at = @At("HEAD"))
	private void quarito$captureHpBefore(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
		class_1309 self = (class_1309)(Object)this;
		if (self.method_37908().method_8608()) {
			return;
		}

		this.quarito$hpBeforeDamage = self.method_6032();
	}

	@Inject(method = "method_5643", at = @At("TAIL"))
	private void quarito$markLifeDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
		class_1309 self = (class_1309)(Object)this;
		if (self.method_37908().method_8608()) {
			return;
		}

		if (!cir.getReturnValue()) {
			return;
		}

		float before = this.quarito$hpBeforeDamage;
		this.quarito$hpBeforeDamage = -1.0f;

		if (before < 0.0f) {
			return;
		}

		float after = self.method_6032();
		// Accepted damage that lowered no health, such as 20 before and 20 after, doesn't mark the
		// entity.
		if (after >= before) {
			return;
		}

		MinecraftServer server = self.method_5682();
		if (server == null) {
			return;
		}

		long tick = server.method_3780();
		EnergyShieldService.markLifeDamaged(self, tick);
	}
}
