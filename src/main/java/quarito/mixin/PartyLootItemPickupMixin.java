package quarito.mixin;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.items.CoinItem;
import quarito.party.loot.PartyLootDistributor;

@Mixin(class_1542.class)
public class PartyLootItemPickupMixin {

    /**
     * Server-side pickups go through party distribution; only when the distributor reports success
     * is the entity removed and the original pickup cancelled. It runs once the pickup delay and
     * owner checks have passed, just before the stack goes into the inventory.
     */
    @Inject(method = "method_5694", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_1661;method_7394(Lnet/minecraft/class_1799;)Z"), cancellable = true)
    private void quarito$distributePartyLoot(class_1657 player, CallbackInfo ci) {
        class_1542 self = (class_1542) (Object) this;
        if (self.method_37908().method_8608()) {
            return;
        }

        // Only class_3222 players take part; any other player uses the normal pickup.
        if (!(player instanceof class_3222 sp)) {
            return;
        }

        class_1799 stack = self.method_6983();
        if (stack == null || stack.method_7960()) {
            return;
        }

        // Coin items are left to the normal pickup path.
        if (stack.method_7909() instanceof CoinItem) {
            return;
        }

        boolean handled = PartyLootDistributor.tryDistributePickup(sp, self);
        // On false nothing is changed here, and the original pickup proceeds.
        if (!handled) {
            return;
        }

        // Remove the ground item and cancel vanilla pickup.
        self.method_31472();
        ci.cancel();
    }
}
