/*
 * Merges stacks by material level before the normal merge of class_1703.method_7616. It walks the
 * same slot range in the same direction and offers a stackable source stack to each slot whose
 * inventory is not a class_1661, letting MaterialLevelMergeService merge it into matching
 * non-empty stacks. The injection never cancels, so the original method still runs afterward on
 * whatever is left of the source stack. The walk stops early once the source stack is empty.
 */
package quarito.mixin;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.items.materials.MaterialLevelMergeService;

@Mixin(class_1703.class)
public abstract class ScreenHandlerMaterialLevelMergeMixin {

    @Inject(method = "method_7616", at = @At("HEAD"))
    private void quarito$mergeMaterialLevelOnlyIntoContainers(class_1799 sourceStack, int startIndex, int endIndex, boolean fromLast, CallbackInfoReturnable<Boolean> cir) {
        if (sourceStack == null || sourceStack.method_7960()) {
            return;
        }

        if (!sourceStack.method_7946()) {
            return;
        }

        class_1703 handler = (class_1703) (Object) this;

        // With startIndex 0 and endIndex 9, fromLast visits 8, 7, ..., 0; otherwise it visits 0,
        // 1, ..., 8.
        int i = fromLast ? endIndex - 1 : startIndex;
        while (!sourceStack.method_7960() && quarito$isValidIndex(i, startIndex, endIndex, fromLast)) {
            class_1735 slot = handler.field_7761.get(i);

            // Never merge into player inventory slots.
            if (!quarito$isPlayerInventorySlot(slot)) {
                quarito$tryMergeSlot(slot, sourceStack);
            }

            i += fromLast ? -1 : 1;
        }
    }

    @Unique
    private static boolean quarito$isValidIndex(int i, int startIndex, int endIndex, boolean fromLast) {
        // The lower bound is inclusive and the upper one exclusive, matching the start index the
        // caller picks for each direction.
        return fromLast ? i >= startIndex : i < endIndex;
    }

    @Unique
    private static void quarito$tryMergeSlot(class_1735 slot, class_1799 sourceStack) {
        if (slot == null) {
            return;
        }

        if (sourceStack == null || sourceStack.method_7960()) {
            return;
        }

        // Slots that fail method_7681 or reject the stack through method_7680 are left alone.
        if (!slot.method_7681()) {
            return;
        }

        if (!slot.method_7680(sourceStack)) {
            return;
        }

        class_1799 targetStack = slot.method_7677();
        // Empty slots are skipped, so this only ever adds to an existing stack and never places a
        // new one.
        if (targetStack.method_7960()) {
            return;
        }

        // The amount offered is limited by both what the slot takes for this stack and the source
        // stack's own method_7914 value.
        int toMoveCount = Math.min(slot.method_7676(sourceStack), sourceStack.method_7914());
        if (MaterialLevelMergeService.tryMergeInto(targetStack, sourceStack, toMoveCount)) {
            // Runs only when tryMergeInto reports that a merge happened.
            slot.method_7668();
        }
    }

    @Unique
    private static boolean quarito$isPlayerInventorySlot(class_1735 slot) {
        return slot != null && slot.field_7871 instanceof class_1661;
    }
}
