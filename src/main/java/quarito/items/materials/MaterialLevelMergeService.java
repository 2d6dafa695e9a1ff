/*
 * Moves items between two stacks of the same level-enabled item while keeping a count-weighted
 * average material level. tryMergeInto moves as many items as fit into the target. It recomputes
 * the target's level total from both stacks' averages and rewrites the source's remaining total.
 * The overload taking maxCount also caps the target's size. normalize rewrites a stack's data from
 * its current average.
 */
package quarito.items.materials;

import net.minecraft.class_1799;

import quarito.items.nbt.MaterialLevelNbt;

public final class MaterialLevelMergeService {
    private MaterialLevelMergeService() {
    }

    public static boolean canMerge(class_1799 target, class_1799 source) {
        if (target == null || source == null) {
            return false;
        }
        if (target.method_7960() || source.method_7960()) {
            return false;
        }

        // Only the item type must match; other stack data is not compared.
        if (!target.method_31574(source.method_7909())) {
            return false;
        }

        if (!MaterialLevelApplyService.canApply(target)) {
            return false;
        }
        if (!MaterialLevelApplyService.canApply(source)) {
            return false;
        }

        return true;
    }

    public static boolean tryMergeInto(class_1799 target, class_1799 source) {
        if (!canMerge(target, source)) {
            return false;
        }

        int max = target.method_7914();
        int space = max - target.method_7947();
        if (space <= 0) {
            return false;
        }

        int moved = Math.min(space, source.method_7947());
        if (moved <= 0) {
            return false;
        }

        int targetCount = target.method_7947();
        int sourceCount = source.method_7947();
        // A stack without level data counts as level 1.
        int targetLevel = MaterialLevelNbt.readAverageLevel(target).orElse(1);
        int sourceLevel = MaterialLevelNbt.readAverageLevel(source).orElse(1);

        // Long arithmetic avoids overflow, and safeInt clamps the result later. Example: 10 items
        // at level 20 (total 200) take 4 of 6 items at level 50 (total 200). The new total is 400
        // over 14 items, an average near 28.6.
        long targetTotal = (long) targetLevel * (long) targetCount;
        long movedTotal = (long) sourceLevel * (long) moved;

        int newTargetCount = targetCount + moved;
        long newTargetTotal = targetTotal + movedTotal;

        target.method_7939(newTargetCount);
        // The target grows and the source shrinks by the same amount, so no items are created or
        // lost.
        source.method_7934(moved);

        MaterialLevelNbt.writeTotal(target, safeInt(newTargetTotal), newTargetCount);

        if (!source.method_7960()) {
            int remaining = sourceCount - moved;
            // Because the total is sourceLevel times the remaining count, the source's average
            // level stays the same.
            long remainingTotal = (long) sourceLevel * (long) remaining;
            MaterialLevelNbt.writeTotal(source, safeInt(remainingTotal), remaining);
        }

        return true;
    }

    public static void normalize(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return;
        }
        if (!MaterialLevelApplyService.canApply(stack)) {
            return;
        }

        // Stacks without level data are written as level 1.
        int level = MaterialLevelNbt.readAverageLevel(stack).orElse(1);
        MaterialLevelNbt.write(stack, level);
    }

    public static boolean tryMergeInto(class_1799 target, class_1799 source, int maxCount) {
        if (!canMerge(target, source)) {
            return false;
        }

        // The effective limit is the smaller of maxCount and the item's own stack limit; if that
        // is at or below the current count, nothing moves.
        int max = Math.min(maxCount, target.method_7914());
        int space = max - target.method_7947();
        if (space <= 0) {
            return false;
        }

        int moved = Math.min(space, source.method_7947());
        if (moved <= 0) {
            return false;
        }

        int targetCount = target.method_7947();
        int sourceCount = source.method_7947();
        int targetLevel = MaterialLevelNbt.readAverageLevel(target).orElse(1);
        int sourceLevel = MaterialLevelNbt.readAverageLevel(source).orElse(1);

        long targetTotal = (long) targetLevel * (long) targetCount;
        long movedTotal = (long) sourceLevel * (long) moved;

        int newTargetCount = targetCount + moved;
        long newTargetTotal = targetTotal + movedTotal;

        target.method_7939(newTargetCount);
        source.method_7934(moved);

        MaterialLevelNbt.writeTotal(target, safeInt(newTargetTotal), newTargetCount);

        if (!source.method_7960()) {
            int remaining = sourceCount - moved;
            long remainingTotal = (long) sourceLevel * (long) remaining;
            MaterialLevelNbt.writeTotal(source, safeInt(remainingTotal), remaining);
        }

        return true;
    }

    /**
     * Clamps totals to 0..Integer.MAX_VALUE before they are written.
     */
    private static int safeInt(long value) {
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < 0) {
            return 0;
        }
        return (int) value;
    }
}
