/*
 * Stand-in for the Fabric API (not the real library): screen events. The stand-in client fires
 * AFTER_INIT after a screen's init (when it is set, and on a resize), and afterRender(screen) after that
 * screen drew itself.
 *
 * Host hook: standinBeforeInit(screen), called right before a screen is (re)initialised, drops the
 * listeners registered on that screen alone (its ScreenMouseEvents too), so that AFTER_INIT listeners add them afresh each time.
 */
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

public final class ScreenEvents {
    private static final Map<class_437, Event<AfterRender>> AFTER_RENDER = Collections.synchronizedMap(new WeakHashMap<>());

    private ScreenEvents() {}

    public static final Event<AfterInit> AFTER_INIT = EventFactory.createArrayBacked(AfterInit.class, callbacks -> (client, screen, scaledWidth, scaledHeight) -> {
        for (AfterInit callback : callbacks) {
            callback.afterInit(client, screen, scaledWidth, scaledHeight);
        }
    });

    /** The render event of this one screen. */
    public static Event<AfterRender> afterRender(class_437 screen) {
        Objects.requireNonNull(screen, "Screen cannot be null");
        return AFTER_RENDER.computeIfAbsent(screen, s -> EventFactory.createArrayBacked(AfterRender.class, callbacks -> (sc, drawContext, mouseX, mouseY, tickDelta) -> {
            for (AfterRender callback : callbacks) {
                callback.afterRender(sc, drawContext, mouseX, mouseY, tickDelta);
            }
        }));
    }

    /** Host hook: call before the screen's init; its own listeners are dropped. */
    public static void standinBeforeInit(class_437 screen) {
        AFTER_RENDER.remove(screen);
        ScreenMouseEvents.standinBeforeInit(screen);
    }

    @FunctionalInterface
    public interface AfterInit {
        void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
    }

    @FunctionalInterface
    public interface AfterRender {
        void afterRender(class_437 screen, class_332 drawContext, int mouseX, int mouseY, float tickDelta);
    }
}
