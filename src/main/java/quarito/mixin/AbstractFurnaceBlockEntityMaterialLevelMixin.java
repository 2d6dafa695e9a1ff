package quarito.mixin;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2371;
import net.minecraft.class_2609;
import net.minecraft.class_5455;
import net.minecraft.class_8786;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.items.materials.MaterialLevelApplyService;
import quarito.items.materials.MaterialLevelMergeService;
import quarito.items.materials.MaterialLevelTransferService;

/**
 * Each injection cancels the target once it sets a return value. Returning without one lets the
 * target method run unchanged.
 */
@Mixin(class_2609.class)
public abstract class AbstractFurnaceBlockEntityMaterialLevelMixin {

    /**
     * Material-level check for smelt output acceptance.
     * Results without material level are left to vanilla; otherwise the output must be empty,
     * or hold the same item with room for the result's count.
     */
    @Inject(
            method = "method_11192",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void quarito$canAcceptMaterialLevelOutput(
            class_5455 registryManager,
            @Nullable class_8786<?> recipe,
            class_2371<class_1799> slots,
            int count,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // Malformed arguments fall through to the target method. Indices 0 and 2 are read below,
        // so fewer than three slots must not reach them.
        if (recipe == null || slots == null || slots.size() < 3) {
            return;
        }

        class_1799 input = slots.get(0);
        // An empty input is refused for every recipe, not only for material-level results.
        if (input == null || input.method_7960()) {
            cir.setReturnValue(false);
            return;
        }

        class_1799 recipeResult = recipe.comp_1933().method_8110(registryManager);
        if (recipeResult == null || recipeResult.method_7960()) {
            cir.setReturnValue(false);
            return;
        }

        // This runs only after the input and result checks, so those refusals apply to all
        // recipes.
        if (!MaterialLevelApplyService.canApply(recipeResult)) {
            // Not material-level: let vanilla handle acceptance.
            return;
        }

        class_1799 output = slots.get(2);
        if (output.method_7960()) {
            cir.setReturnValue(true);
            return;
        }

        // Material-level results only stack onto the same item.
        if (!output.method_31574(recipeResult.method_7909())) {
            cir.setReturnValue(false);
            return;
        }

        // Components are not compared here, unlike the fallback in quarito$canAcceptOutput,
        // so outputs with a different material level still count. Room is capped by both count and
        // method_7914. For example, with count 64 and method_7914 at 16, 15 + 1 is accepted and 15
        // + 2 is refused.
        int max = Math.min(count, output.method_7914());
        cir.setReturnValue(output.method_7947() + recipeResult.method_7947() <= max);
    }

    /**
     * Replace the furnace craftRecipe step with a material-level aware version.
     *
     * - If output is empty: place the crafted result, carrying over the input's material level.
     * - If both output and result have material level and are the same item: merge them.
     * - Otherwise: stack only when items and components are equal.
     */
    @Inject(
            method = "method_11203",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void quarito$craftRecipeWithMaterialLevel(
            class_5455 registryManager,
            @Nullable class_8786<?> recipe,
            class_2371<class_1799> slots,
            int count,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // Same fall-through as the acceptance check: bad arguments leave the decision to the
        // target method.
        if (recipe == null || slots == null || slots.size() < 3) {
            return;
        }

        class_1799 input = slots.get(0);
        if (input == null || input.method_7960()) {
            cir.setReturnValue(false);
            return;
        }

        class_1799 recipeResult = recipe.comp_1933().method_8110(registryManager);
        if (recipeResult == null || recipeResult.method_7960()) {
            cir.setReturnValue(false);
            return;
        }

        class_1799 output = slots.get(2);

        // If we can't accept outputs, do not "craft".
        if (!quarito$canAcceptOutput(recipeResult, output, count)) {
            cir.setReturnValue(false);
            return;
        }

        // The level is inherited before the stack and merge decisions, so the component comparison
        // below sees the result with its inherited level.
        class_1799 resultItem = recipeResult.method_7972();
        // Carry the input's material level over to the result.
        MaterialLevelTransferService.inheritFromStacks(resultItem, input);

        if (output.method_7960()) {
            slots.set(2, resultItem);
        } else {
            boolean bothMaterial = MaterialLevelApplyService.canApply(output) && MaterialLevelApplyService.canApply(resultItem);
            if (bothMaterial && output.method_31574(resultItem.method_7909())) {
                // A failed merge returns before the input is shrunk, so the smelt is refused
                // without consuming anything.
                if (!MaterialLevelMergeService.tryMergeInto(output, resultItem)) {
                    cir.setReturnValue(false);
                    return;
                }
            } else if (class_1799.method_31577(output, resultItem)) {
                output.method_7933(resultItem.method_7947());
            } else {
                cir.setReturnValue(false);
                return;
            }
        }

        // Wet sponge special-case.
        if (input.method_31574(class_2246.field_10562.method_8389())
                && !slots.get(1).method_7960()
                && slots.get(1).method_31574(class_1802.field_8550)) {
            slots.set(1, new class_1799(class_1802.field_8705));
        }

        // The input shrinks by exactly one, and only after the output is updated. Every refusal
        // above returns before this point, so a refused craft never consumes input.
        input.method_7934(1);

        cir.setReturnValue(true);
    }

    private static boolean quarito$canAcceptOutput(class_1799 recipeResult, class_1799 output, int count) {
        if (recipeResult == null || recipeResult.method_7960()) {
            return false;
        }

        if (output == null || output.method_7960()) {
            return true;
        }

        // Material-level results: same item with room for the count.
        if (MaterialLevelApplyService.canApply(recipeResult) && output.method_31574(recipeResult.method_7909())) {
            int max = Math.min(count, output.method_7914());
            return output.method_7947() + recipeResult.method_7947() <= max;
        }

        // Fall back to vanilla acceptance semantics: same item + same components.
        if (!class_1799.method_31577(output, recipeResult)) {
            return false;
        }
        // Same cap as the material-level branch: the output count plus the result count must fit
        // within both count and method_7914.
        int max = Math.min(count, output.method_7914());
        return output.method_7947() + recipeResult.method_7947() <= max;
    }
}
