/*
 * Copies material levels from crafting inputs onto an output stack. The new level is the mean of
 * the input levels weighted by stack count and rounded up, and it is written to the result through
 * MaterialLevelNbt. Inputs come either from a per-slot snapshot of an inventory or from a stack
 * array. Nothing is written when the result is empty, when MaterialLevelApplyService rejects it,
 * or when no input carries a level.
 */
package quarito.items.materials;

import java.util.OptionalInt;

import net.minecraft.class_1263;
import net.minecraft.class_1799;

import quarito.items.nbt.MaterialLevelNbt;

public final class MaterialLevelTransferService {
    private MaterialLevelTransferService() {
    }

    public static void inheritFromInventory(class_1263 input, class_1799 result) {
        if (input == null) {
            return;
        }
        inheritFromStacks(result, collect(input));
    }

    public static void inheritFromStacks(class_1799 result, class_1799... inputs) {
        if (result == null || result.method_7960()) {
            return;
        }
        if (!MaterialLevelApplyService.canApply(result)) {
            return;
        }
        if (inputs == null || inputs.length == 0) {
            return;
        }

        long total = 0L;
        int units = 0;
        for (class_1799 stack : inputs) {
            if (stack == null || stack.method_7960()) {
                continue;
            }
            OptionalInt levelOpt = MaterialLevelNbt.readAverageLevel(stack);
            if (levelOpt.isEmpty()) {
                continue;
            }
            // Count is floored at 1, so each levelled stack weighs at least one unit.
            int count = Math.max(1, stack.method_7947());
            int level = levelOpt.getAsInt();
            total += (long) level * (long) count;
            units += count;
        }
        // When no input has a level, the result keeps whatever level it already had.
        if (units <= 0 || total <= 0L) {
            return;
        }

        // Example: a stack of 3 at level 10 and 1 at level 20 give total 50 and units 4, so 12.5
        // rounds up to 13.
        int avgLevel = (int) Math.ceil(total / (double) units);
        MaterialLevelNbt.write(result, avgLevel);
    }

    /**
     * Builds one entry per slot index, including empty slots, which inheritFromStacks then skips.
     */
    private static class_1799[] collect(class_1263 inv) {
        class_1799[] out = new class_1799[inv.method_5439()];
        for (int i = 0; i < inv.method_5439(); i++) {
            out[i] = inv.method_5438(i).method_7972();
        }
        return out;
    }
}
