/*
 * Stand-in for the Fabric API (not the real library): mod key bindings.
 *
 * Host hook: standinKeyBindings() lists the registered bindings (for the console's key verb).
 */
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class KeyBindingHelper {
    private static final List<class_304> KEY_BINDINGS = new ArrayList<>();

    private KeyBindingHelper() {}

    /** Adds the binding and returns it; the same binding twice is an error. */
    public static synchronized class_304 registerKeyBinding(class_304 keyBinding) {
        Objects.requireNonNull(keyBinding, "key binding");
        for (class_304 existing : KEY_BINDINGS) {
            if (existing == keyBinding) {
                throw new IllegalArgumentException("Attempted to register a key binding twice");
            }
        }
        KEY_BINDINGS.add(keyBinding);
        return keyBinding;
    }

    /** Host hook: the registered bindings, in registration order. */
    public static synchronized List<class_304> standinKeyBindings() {
        return List.copyOf(KEY_BINDINGS);
    }
}
