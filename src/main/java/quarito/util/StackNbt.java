/*
 * Reads and writes an NBT compound that an item stack holds in one data component, treating a
 * missing component as absent data. get fetches the compound and getOrCreate supplies a fresh one
 * when there is none. Each put edits that compound and then stores it back through set.
 */
package quarito.util;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public final class StackNbt {
    private StackNbt() {
    }

    public static class_2487 get(class_1799 stack) {
        if (stack == null) return null;

        class_9279 comp = stack.method_57824(class_9334.field_49628);
        return comp != null ? comp.method_57461() : null;
    }

    /**
     * The new compound is not attached to the stack; callers must pass it to set.
     */
    public static class_2487 getOrCreate(class_1799 stack) {
        class_2487 nbt = get(stack);
        return nbt != null ? nbt : new class_2487();
    }

    public static void set(class_1799 stack, class_2487 nbt) {
        // A null stack or compound makes this a no-op, so a put on a null stack edits a throwaway
        // compound and stores nothing.
        if (stack == null || nbt == null) return;
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }

    public static void putBoolean(class_1799 stack, String key, boolean value) {
        class_2487 nbt = getOrCreate(stack);
        nbt.method_10556(key, value);
        set(stack, nbt);
    }

    public static void putLong(class_1799 stack, String key, long value) {
        class_2487 nbt = getOrCreate(stack);
        nbt.method_10544(key, value);
        set(stack, nbt);
    }

    public static boolean getBoolean(class_1799 stack, String key) {
        class_2487 nbt = get(stack);
        // A stack without the component reads as false.
        return nbt != null && nbt.method_10577(key);
    }

    public static long getLong(class_1799 stack, String key, long fallback) {
        class_2487 nbt = get(stack);
        // When there is no compound or method_10545 rejects the key, fallback is returned; e.g.
        // getLong(stack, "k", -1) on a stack with no data returns -1.
        return nbt != null && nbt.method_10545(key) ? nbt.method_10537(key) : fallback;
    }
}
