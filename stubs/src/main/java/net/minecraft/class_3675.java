/* Stand-in for Minecraft (not the real game): client/util/InputUtil. Written from the mod's callers.
   Which keys are down: the console holds a key down while it presses it. */
package net.minecraft;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** client/util/InputUtil */
public class class_3675 {
    private static final Set<Integer> HELD = ConcurrentHashMap.newKeySet();

    /** isKeyPressed */ public static boolean method_15987(long p0, int p1) { return HELD.contains(p1); }

    /** holds a key down (true) or lets it go (false) */
    public static void standinSetHeld(int code, boolean held) {
        if (held) {
            HELD.add(code);
        } else {
            HELD.remove(code);
        }
    }

    /** client/util/InputUtil$Type */
    public static enum class_307 {
        /** KEYSYM */ field_1668,
        /** SCANCODE */ field_1671,
        /** MOUSE */ field_1672;
    }
}
