/*
 * Holds a per-thread tag naming the kind of DoT being applied right now. run sets the tag around
 * an action and then restores the earlier value, so nested calls unwind in order and other threads
 * are never affected.
 */
package quarito.combat;

import java.util.function.Supplier;

/**
 * Thread-local context used to mark DoT application type.
 * Mixins use this to apply custom DoT resistance semantics.
 */
public final class DotDamageContext {
    public static final String NONE = "";
    public static final String POISON = "poison";
    public static final String WITHER = "wither";

    /**
     * The empty tag means no DoT; only the poison and wither tags count as custom.
     */
    private static final ThreadLocal<String> CURRENT = ThreadLocal.withInitial(() -> NONE);

    private DotDamageContext() {}

    public static boolean isPoison() {
        return POISON.equals(CURRENT.get());
    }

    public static boolean isWither() {
        return WITHER.equals(CURRENT.get());
    }

    public static boolean isCustomDot() {
        return isPoison() || isWither();
    }

    public static <T> T run(String type, Supplier<T> action) {
        String previous = CURRENT.get();
        CURRENT.set(type);
        try {
            return action.get();
        } finally {
            CURRENT.set(previous);
        }
    }
}
