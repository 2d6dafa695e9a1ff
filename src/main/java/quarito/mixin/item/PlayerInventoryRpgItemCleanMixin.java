/*
 * Once every 20 world ticks, a class_3222 player's inventory is walked slot by slot. Each
 * non-empty RPG stack is passed to RpgItemVanillaAttributeCleaner.cleanKnownRpgItem. Other player
 * instances, and all remaining ticks, return before the loop.
 */
package quarito.mixin.item;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.items.RpgItemHelper;
import quarito.util.RpgItemVanillaAttributeCleaner;

@Mixin(class_1657.class)
public abstract class PlayerInventoryRpgItemCleanMixin {

    @Inject(method = "method_5773", at = @At("TAIL"))
    private void quarito$cleanRpgItemsInInventory(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;

        if (!(player instanceof class_3222)) {
            return;
        }

        // Only a world time that is a multiple of 20 gets past this check, such as 40 or 60; a
        // time of 41 returns here.
        if ((player.method_37908().method_8510() % 20L) != 0L) {
            return;
        }

        // The slot count is read again on each pass, and the index runs from 0 up to one less than
        // that count.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);

            if (stack.method_7960()) {
                continue;
            }

            if (!RpgItemHelper.isRpgItem(stack)) {
                continue;
            }

            if (!RpgItemHelper.isRpgItem(stack)) {
                continue;
            }

            RpgItemVanillaAttributeCleaner.cleanKnownRpgItem(stack);
        }
    }
}
