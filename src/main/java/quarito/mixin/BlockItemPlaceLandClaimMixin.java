/*
 * Stops a server player from placing a block item inside a land claim where the permission service
 * says they can't build. At the start of placement it looks up the claim at the context's
 * position. When a claim exists and the build check fails, it returns early with a fixed result.
 * Client worlds, non-player placers and unclaimed positions fall through to vanilla.
 */
package quarito.mixin;

import net.minecraft.class_1269;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.land.LandClaimData;
import quarito.land.LandClaimPermissionService;
import quarito.land.LandClaimService;

@Mixin(class_1747.class)
public abstract class BlockItemPlaceLandClaimMixin {
    @Inject(method = "method_7712", at = @At("HEAD"), cancellable = true)
    private void quarito$preventLandClaimBlockPlace(class_1750 context, CallbackInfoReturnable<class_1269> cir) {
        if (!(context.method_8045() instanceof class_3218 serverWorld)) {
            return;
        }
        if (!(context.method_8036() instanceof class_3222 player)) {
            return;
        }

        class_2338 pos = context.method_8037();
        LandClaimData claim = LandClaimService.findAt(serverWorld, pos);
        if (claim == null) {
            return;
        }
        if (LandClaimPermissionService.canBuild(player, claim)) {
            return;
        }

        // Setting a return value at HEAD skips the rest of the vanilla placement method.
        cir.setReturnValue(class_1269.field_5814);
    }
}
