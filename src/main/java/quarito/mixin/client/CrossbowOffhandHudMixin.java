package quarito.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public abstract class CrossbowOffhandHudMixin {
	/**
	 * For the offhand stack only, cancels method_1762 when either hand holds a class_1764. The
	 * check is by identity with method_6079, not by content, so other stacks are always drawn.
	 */
	@Inject(
		method = "method_1762",
		at = @At("HEAD"),
		cancellable = true
	)
	private void quarito$hideOffhandHudItem(
		class_332 context,
		int x,
		int y,
		class_9779 tickCounter,
		class_1657 player,
		class_1799 stack,
		int seed,
		CallbackInfo ci
	) {
		// Only act on the offhand stack.
		if (stack != player.method_6079()) {
			return;
		}

		// Hide a crossbow held in the offhand.
		if (stack.method_7909() instanceof class_1764) {
			ci.cancel();
			return;
		}

		// Also hide the offhand item while the main hand holds a crossbow.
		if (player.method_6047().method_7909() instanceof class_1764) {
			ci.cancel();
		}
	}
}
