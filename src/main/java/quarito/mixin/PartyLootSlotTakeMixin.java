/*
 * After class_1735.method_7671 returns a non-empty stack, passes it to
 * PartyLootContainerDistributor.tryDistributeContainerTake when the slot's inventory is neither a
 * class_1661 nor ExtendedInventoryData. The player comes from
 * PartyLootContainerDistributor.getActiveServerPlayer, not from this method, so the distributor
 * must have set an active player before the take. If none is set, the take proceeds unchanged.
 */
package quarito.mixin;

import net.minecraft.class_1263;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.inventory.ExtendedInventoryData;
import quarito.party.loot.PartyLootContainerDistributor;

@Mixin(class_1735.class)
public abstract class PartyLootSlotTakeMixin {
    /**
     * The slot's backing inventory, shadowed so its type can decide whether the take is
     * intercepted. It is also handed to the distributor.
     */
    @Shadow @Final public class_1263 field_7871;

    /**
     * Injected at RETURN and marked cancellable, so setReturnValue can replace the stack that
     * method_7671 was about to return.
     */
    @Inject(method = "method_7671(I)Lnet/minecraft/class_1799;", at = @At("RETURN"), cancellable = true)
    private void quarito$partyLootContainerTake(int amount, CallbackInfoReturnable<class_1799> cir) {
        class_1799 taken = cir.getReturnValue();
        if (taken == null || taken.method_7960()) {
            return;
        }

        // Only intercept container slots (not player inventory, not ExtendedInventoryData)
        if (this.field_7871 instanceof class_1661) {
            return;
        }

        if (this.field_7871 instanceof ExtendedInventoryData) {
            return;
        }

        class_3222 player = PartyLootContainerDistributor.getActiveServerPlayer();
        if (player == null) {
            return;
        }

        // The distributor receives the slot's inventory and taken.method_7972(). A false result
        // leaves the returned stack as it was.
        boolean handled = PartyLootContainerDistributor.tryDistributeContainerTake(player, this.field_7871, taken.method_7972());
        if (!handled) {
            return;
        }

        // The distributor handled the stack, so the taker receives nothing directly.
        cir.setReturnValue(class_1799.field_8037);
    }
}
