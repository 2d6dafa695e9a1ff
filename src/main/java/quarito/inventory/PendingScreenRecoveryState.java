/*
 * Keeps, per server player, a list of stacks to hand back later, in a static map keyed by the
 * player's method_5845 string. Stacks are copied on set and again on takeAll, so callers never
 * share stored instances. takeAll removes the entry, so each stored list is delivered at most
 * once.
 */
package quarito.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_3222;

public final class PendingScreenRecoveryState {
    private static final Map<String, List<class_1799>> DATA = new HashMap<>();

    private PendingScreenRecoveryState() {
    }

    private static String key(class_3222 player) {
        return player.method_5845();
    }

    /**
     * A null or empty list, or one containing only null or empty stacks, removes the entry instead
     * of storing an empty list, so hasAny is true only when at least one real stack is held. A new
     * call replaces any previous list.
     */
    public static void set(class_3222 player, List<class_1799> stacks) {
        if (player == null) return;
        if (stacks == null || stacks.isEmpty()) {
            DATA.remove(key(player));
            return;
        }
        List<class_1799> copy = new ArrayList<>();
        for (class_1799 stack : stacks) {
            if (stack != null && !stack.method_7960()) {
                copy.add(stack.method_7972());
            }
        }
        if (copy.isEmpty()) {
            DATA.remove(key(player));
        } else {
            DATA.put(key(player), copy);
        }
    }

    /**
     * Returns the immutable List.of() when nothing is stored, and a fresh mutable list otherwise.
     */
    public static List<class_1799> takeAll(class_3222 player) {
        if (player == null) return List.of();
        List<class_1799> stacks = DATA.remove(key(player));
        if (stacks == null || stacks.isEmpty()) {
            return List.of();
        }

        List<class_1799> out = new ArrayList<>();
        for (class_1799 stack : stacks) {
            if (stack != null && !stack.method_7960()) {
                out.add(stack.method_7972());
            }
        }
        return out;
    }

    public static boolean hasAny(class_3222 player) {
        if (player == null) return false;
        List<class_1799> stacks = DATA.get(key(player));
        return stacks != null && !stacks.isEmpty();
    }

    /**
     * Drops the stored stacks without returning them.
     */
    public static void clear(class_3222 player) {
        if (player == null) return;
        DATA.remove(key(player));
    }
}
