/*
 * Stand-in for the Fabric API (not the real library): mouse events on a screen. The stand-in console asks
 * allowMouseClick(screen) before a click reaches that screen; a listener that returns false keeps the click from it.
 * Its listeners are dropped with the screen's other ones (ScreenEvents.standinBeforeInit).
 */
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_437;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

public final class ScreenMouseEvents {
    private static final Map<class_437, Event<AllowMouseClick>> ALLOW_MOUSE_CLICK = Collections.synchronizedMap(new WeakHashMap<>());

    private ScreenMouseEvents() {}

    /** The click event of this one screen: false from any listener keeps the click from the screen. */
    public static Event<AllowMouseClick> allowMouseClick(class_437 screen) {
        Objects.requireNonNull(screen, "Screen cannot be null");
        return ALLOW_MOUSE_CLICK.computeIfAbsent(screen, s -> EventFactory.createArrayBacked(AllowMouseClick.class, callbacks -> (sc, mouseX, mouseY, button) -> {
            for (AllowMouseClick callback : callbacks) {
                if (!callback.allowMouseClick(sc, mouseX, mouseY, button)) {
                    return false;
                }
            }
            return true;
        }));
    }

    static void standinBeforeInit(class_437 screen) {
        ALLOW_MOUSE_CLICK.remove(screen);
    }

    @FunctionalInterface
    public interface AllowMouseClick {
        boolean allowMouseClick(class_437 screen, double mouseX, double mouseY, int button);
    }
}
