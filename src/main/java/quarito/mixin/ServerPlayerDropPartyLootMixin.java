/*
 * Marks entities created by class_3222.method_7329 in PartyLootDropIgnoreTracker and returns each
 * one unchanged. The ModifyVariable at RETURN receives the value being returned as its first
 * class_1542 local. A null result is passed back without marking.
 */
package quarito.mixin;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import quarito.party.loot.PartyLootDropIgnoreTracker;

@Mixin(class_3222.class)
public abstract class ServerPlayerDropPartyLootMixin {
    @ModifyVariable(method = "method_7329(Lnet/minecraft/class_1799;ZZ)Lnet/minecraft/class_1542;", at = @At("RETURN"), ordinal = 0)
    private @Nullable class_1542 quarito$ignoreManualDrop(@Nullable class_1542 dropped, class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        if (dropped != null) {
            PartyLootDropIgnoreTracker.mark(dropped);
        }
        return dropped;
    }
}
