/*
 * A fixed 54-slot class_1263 store for extra player storage, plus an unlocked count that marks the
 * prefix 0..count-1 as usable. Out-of-range indices are tolerated: reads return
 * class_1799.field_8037 and writes do nothing. The slots are laid out as two pages of 27 for
 * display, and every mutator ends by calling method_5431.
 */
package quarito.inventory;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

public final class ExtendedInventoryData implements class_1263 {
    public static final int PAGE_SIZE = 27;
    public static final int EXTRA_PAGES = 2;
    /**
     * 27 * 2 = 54, the bound that every unlock count in this package is clamped to.
     */
    public static final int TOTAL_SIZE = PAGE_SIZE * EXTRA_PAGES;

    private final class_2371<class_1799> stacks = class_2371.method_10213(TOTAL_SIZE, class_1799.field_8037);
    /**
     * The lock only gates callers that check isUnlocked; the class_1263 accessors below read and
     * write any slot regardless of it.
     */
    private int unlockedSlots = 0;

    public int getUnlockedSlots() {
        return unlockedSlots;
    }

    public void setUnlockedSlots(int unlockedSlots) {
        // Example: 70 is stored as 54 and -1 as 0.
        this.unlockedSlots = Math.max(0, Math.min(TOTAL_SIZE, unlockedSlots));
        method_5431();
    }

    public boolean isUnlocked(int slot) {
        return slot >= 0 && slot < unlockedSlots;
    }

    @Override
    public int method_5439() {
        return TOTAL_SIZE;
    }

    @Override
    public boolean method_5442() {
        // Reports empty only after checking all 54 stacks, locked ones included.
        for (class_1799 stack : stacks) {
            if (!stack.method_7960()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        if (slot < 0 || slot >= stacks.size()) {
            return class_1799.field_8037;
        }

        return stacks.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        if (slot < 0 || slot >= stacks.size()) {
            return class_1799.field_8037;
        }

        // The split is delegated to class_1262.method_5430, and the change hook fires only when
        // something was actually taken out.
        class_1799 result = class_1262.method_5430(stacks, slot, amount);
        if (!result.method_7960()) {
            method_5431();
        }

        return result;
    }

    @Override
    public class_1799 method_5441(int slot) {
        if (slot < 0 || slot >= stacks.size()) {
            return class_1799.field_8037;
        }

        class_1799 result = class_1262.method_5428(stacks, slot);

        if (!result.method_7960()) {
            method_5431();
        }

        return result;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot < 0 || slot >= stacks.size()) {
            return;
        }

        // The stack is stored before it is trimmed, so trimming shrinks the same object the list
        // now holds, and the caller's reference shrinks with it.
        stacks.set(slot, stack);

        int max = method_5444();
        if (!stack.method_7960() && stack.method_7947() > max) {
            stack.method_7939(max);
        }

        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return true;
    }

    @Override
    public void method_5448() {
        for (int i = 0; i < stacks.size(); i++) {
            stacks.set(i, class_1799.field_8037);
        }

        method_5431();
    }

    @Override
    public void method_5431() {
    }

    /**
     * Scans indices pageIndex*27 through pageIndex*27+26. Example: with 30 unlocked, page 0 gives
     * 27 and page 1 gives 3. pageIndex is not bounds-checked, but indices past 53 always count 0
     * because they exceed any clamped unlock count.
     */
    public int getPageLocalUnlockedCount(int pageIndex) {
        int start = pageIndex * PAGE_SIZE;
        int end = start + PAGE_SIZE;
        int count = 0;
        for (int i = start; i < end; i++) {
            if (isUnlocked(i)) {
                count++;
            }
        }
        return count;
    }
}
