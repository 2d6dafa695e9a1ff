/*
 * Keeps hoppers from pulling coin item entities out of the world: for any stack the coin check
 * accepts, the extraction hook returns false before vanilla code runs.
 */
package quarito.mixin;

import net.minecraft.class_1263;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2614;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.economy.CoinLogic;

@Mixin(class_2614.class)
public class HopperBlockCoinsMixin {
    /**
     * Prevent hoppers from collecting coin ItemEntities.
     */
    @Inject(
            method = "method_11247(Lnet/minecraft/class_1263;Lnet/minecraft/class_1542;)Z",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void quarito$blockCoinPickupByHopper(
            class_1263 inventory,
            class_1542 itemEntity,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // A null entity falls through to the vanilla method unchanged.
        if (itemEntity == null) {
            return;
        }

        class_1799 stack = itemEntity.method_6983();
        // Non-coin stacks get no return value set, so normal hopper pickup runs.
        if (!CoinLogic.isCoin(stack)) {
            return;
        }

        // Returning false means: don't extract it from the world into the inventory.
        cir.setReturnValue(false);
    }
}
