/*
 * Keeps a material or food stack's level under its own key in CustomData as a level total paired
 * with a unit count. write stores one unit at a level clamped to 1..100. writeTotal stores a total
 * over several units and collapses it to a single unit when it divides evenly. readAverageLevel
 * divides total by units, rounding up, and clamps the result. readLevelTotal and readUnits also
 * turn a legacy itemLevel entry into level times stack count.
 */
package quarito.items.nbt;

import java.util.OptionalInt;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Stores the "level" of a material/food stack.
 *
 * The underlying data is stored as a level total and a unit count:
 * item level per unit = levelTotal ceil divided by units.
 * A legacy "itemLevel" entry is read as a per-item level multiplied by the stack count.
 */
public final class MaterialLevelNbt {
    private MaterialLevelNbt() {}

    public static final String ROOT = "quarito_material_level";

    private static final String LEVEL_TOTAL = "levelTotal";
    private static final String UNITS = "units";

    public static int normalizeLevel(int level) {
        // Clamps to 1..100, so 0 gives 1 and 150 gives 100.
        return Math.max(1, Math.min(100, level));
    }

    public static void write(class_1799 stack, int level) {
        if (stack == null || stack.method_7960()) return;
        int lvl = normalizeLevel(level);

        // Other CustomData keys are kept. ROOT is replaced by a new tag, which drops any legacy
        // itemLevel entry; method_57825 supplies field_49302 when the component is missing.
        class_2487 nbt = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
        class_2487 root = new class_2487();
        root.method_10569(LEVEL_TOTAL, lvl);
        root.method_10569(UNITS, 1);
        nbt.method_10566(ROOT, root);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }

    public static void writeTotal(class_1799 stack, int levelTotal, int units) {
        if (stack == null || stack.method_7960()) return;
        int safeUnits = Math.max(1, units);
        // Raising the total to at least the unit count keeps the average at 1 or more.
        int safeTotal = Math.max(safeUnits, levelTotal);

        class_2487 nbt = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
        class_2487 root = new class_2487();
        // When the total divides evenly it collapses to one clamped unit: 30 over 3 stores 10 over
        // 1. Otherwise the raw pair is kept: 31 over 3 reads back as ceil(10.33) = 11. The raw
        // total is not clamped, but readAverageLevel clamps on read.
        if ((safeTotal % safeUnits) == 0) {
            int level = normalizeLevel(safeTotal / safeUnits);
            root.method_10569(LEVEL_TOTAL, level);
            root.method_10569(UNITS, 1);
        } else {
            root.method_10569(LEVEL_TOTAL, safeTotal);
            root.method_10569(UNITS, safeUnits);
        }
        nbt.method_10566(ROOT, root);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }

    public static OptionalInt readAverageLevel(class_1799 stack) {
        OptionalInt total = readLevelTotal(stack);
        OptionalInt units = readUnits(stack);
        if (total.isEmpty() || units.isEmpty()) return OptionalInt.empty();
        // Rounds up, so a total of 31 over 3 units gives 11 rather than 10.
        int average = (int) Math.ceil((double) total.getAsInt() / (double) units.getAsInt());
        return OptionalInt.of(normalizeLevel(average));
    }

    public static OptionalInt readLevelTotal(class_1799 stack) {
        class_2487 root = readRoot(stack);
        if (root == null) return OptionalInt.empty();
        // A legacy itemLevel takes precedence over levelTotal. itemLevel 20 on a stack of 16 gives
        // a total of 320, and readUnits gives 16, which averages back to 20.
        if (root.method_10573("itemLevel", 3)) {
            int level = normalizeLevel(root.method_10550("itemLevel"));
            int count = stack == null ? 1 : Math.max(1, stack.method_7947());
            return OptionalInt.of(level * count);
        }
        if (!root.method_10573(LEVEL_TOTAL, 3)) return OptionalInt.empty();
        return OptionalInt.of(Math.max(1, root.method_10550(LEVEL_TOTAL)));
    }

    public static OptionalInt readUnits(class_1799 stack) {
        class_2487 root = readRoot(stack);
        if (root == null) return OptionalInt.empty();
        if (root.method_10573("itemLevel", 3)) {
            return OptionalInt.of(stack == null ? 1 : Math.max(1, stack.method_7947()));
        }
        if (!root.method_10573(UNITS, 3)) return OptionalInt.empty();
        return OptionalInt.of(Math.max(1, root.method_10550(UNITS)));
    }

    private static class_2487 readRoot(class_1799 stack) {
        if (stack == null || stack.method_7960()) return null;
        class_9279 comp = stack.method_57824(class_9334.field_49628);
        if (comp == null) return null;
        class_2487 nbt = comp.method_57461();
        // Returns null rather than an empty tag when ROOT is absent, and the readers turn that
        // into OptionalInt.empty().
        if (!nbt.method_10573(ROOT, 10)) return null;
        return nbt.method_10562(ROOT);
    }
}
