/*
 * Checks each packet handled by class_3244.method_12052. The hand named in the packet is passed to
 * EquipmentRequirementEvents.unequipHandIfInvalid for this connection's player. When that call
 * reports it removed an item, the original handling is cancelled.
 */
package quarito.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_2879;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.items.EquipmentRequirementEvents;

@Mixin(class_3244.class)
public abstract class ServerPlayNetworkHandlerMixin {
    @Shadow
    @Final
    public class_3222 field_14140;

    @Inject(method = "method_12052", at = @At("HEAD"), cancellable = true)
    private void quarito$blockInvalidSwing(class_2879 packet, CallbackInfo ci) {
        // When method_18854 on the player's server is false, the check is skipped and the packet
        // goes to the original handling unchanged.
        if (!this.field_14140.method_5682().method_18854()) {
            return;
        }
        class_1268 hand = packet.method_12512();
        boolean removed = EquipmentRequirementEvents.unequipHandIfInvalid(this.field_14140, hand);
        if (removed) {
            ci.cancel();
        }
    }
}
