/*
 * Passes the item entity returned by class_1657.method_7329 to PartyLootDropIgnoreTracker.mark,
 * but only on the server and only for class_3222 players.
 */
package quarito.mixin;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.party.loot.PartyLootDropIgnoreTracker;

@Mixin(class_1657.class)
public abstract class PlayerDropIgnoreMixin {

    /**
     * The handler runs at RETURN, so the item entity already exists when it is marked.
     */
    @Inject(
            method = "method_7329(Lnet/minecraft/class_1799;ZZ)Lnet/minecraft/class_1542;",
            at = @At("RETURN")
    )
    private void quarito$ignoreManualPartyLootDrop(class_1799 stack, boolean throwRandomly, boolean retainOwnership, CallbackInfoReturnable<@Nullable class_1542> cir) {
        class_1657 self = (class_1657) (Object) this;
        if (self.method_37908().method_8608()) {
            return;
        }

        if (!(self instanceof class_3222)) {
            return;
        }

        class_1542 dropped = cir.getReturnValue();
        // A null result means no item entity was created, so there is nothing to mark.
        if (dropped == null) {
            return;
        }

        PartyLootDropIgnoreTracker.mark(dropped);
    }
}
