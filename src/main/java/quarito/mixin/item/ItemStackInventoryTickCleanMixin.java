/*
 * Cleans RPG items from the stack's inventory tick hook. At the head of the injected method it
 * returns when world.method_8608() is true. It also skips stacks that RpgItemHelper does not mark
 * as RPG. Every other stack goes to RpgItemVanillaAttributeCleaner.cleanKnownRpgItem.
 */
package quarito.mixin.item;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.items.RpgItemHelper;
import quarito.util.RpgItemVanillaAttributeCleaner;

@Mixin(class_1799.class)
public abstract class ItemStackInventoryTickCleanMixin {

    @Inject(
            method = "method_7917",
            at = @At("HEAD")
    )
    private void quarito$cleanRpgItemOnTick(
            class_1937 world,
            class_1297 entity,
            int slot,
            boolean selected,
            CallbackInfo ci
    ) {
        // Nothing here cancels, so the original tick logic always runs after this step.
        if (world.method_8608()) return;

        class_1799 stack = (class_1799) (Object) this;

        if (!RpgItemHelper.isRpgItem(stack)) return;

        RpgItemVanillaAttributeCleaner.cleanKnownRpgItem(stack);
    }
}
