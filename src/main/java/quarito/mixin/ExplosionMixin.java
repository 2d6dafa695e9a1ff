/*
 * Once the hooked explosion method finishes on a server world, removes from the explosion's block
 * list every position the land-claim guard protects, so those blocks survive.
 */
package quarito.mixin;

import java.util.List;

import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.land.LandClaimBlockProtectionGuard;

@Mixin(class_1927.class)
public abstract class ExplosionMixin {

	@Shadow
	@Final
	private class_1937 field_9187;

	@Shadow
	public abstract List<class_2338> method_8346();

	@Inject(
		method = "method_8348",
		at = @At("TAIL")
	)
	private void quarito$protectSafeZoneBlocks(CallbackInfo ci) {
		// Client worlds are skipped because the guard needs a server world.
		if (!(this.field_9187 instanceof class_3218 serverWorld)) {
			return;
		}

		// The shadowed list is changed in place, so any later use of it by the explosion sees only
		// unprotected positions.
		this.method_8346().removeIf((blockPos) ->
			LandClaimBlockProtectionGuard.shouldProtectBlock(serverWorld, blockPos)
		);
	}
}
