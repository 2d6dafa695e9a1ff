/*
 * Keeps one stack per thread: callers set it before the work that needs it and clear it
 * afterwards. get returns null on a thread where nothing has been set.
 */
package quarito.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;

/**
 * Client-only thread-local holder for the item stack currently being processed.
 */
@Environment(EnvType.CLIENT)
public final class RpgTooltipStackContext {
    private RpgTooltipStackContext() {
    }

    private static final ThreadLocal<class_1799> CURRENT = new ThreadLocal<>();

    public static void set(class_1799 stack) {
        CURRENT.set(stack);
    }

    public static class_1799 get() {
        return CURRENT.get();
    }

    /**
     * remove drops this thread's entry entirely instead of storing null.
     */
    public static void clear() {
        CURRENT.remove();
    }
}
