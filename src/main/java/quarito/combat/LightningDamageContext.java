package quarito.combat;

import java.util.function.Supplier;

/**
 * Thread-local context used to mark custom lightning source damage.
 * This allows lightning mixins to modify only our bolt logic.
 */
public final class LightningDamageContext {
    /**
     * Per-thread flag, false outside any run call.
     */
    private static final ThreadLocal<Boolean> CURRENT = ThreadLocal.withInitial(() -> false);

    private LightningDamageContext() {}

    public static boolean isCustomLightning() {
        return CURRENT.get();
    }

    /**
     * The prior flag is restored in finally, so nested runs and exceptions leave the outer state
     * correct.
     */
    public static <T> T run(Supplier<T> action) {
        boolean previous = CURRENT.get();
        CURRENT.set(true);
        try {
            return action.get();
        } finally {
            CURRENT.set(previous);
        }
    }
}
