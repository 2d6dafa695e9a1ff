/*
 * Cancels block breaking for any block whose registry identifier, read through
 * class_7923.field_41175, has a method_12836 value of "waystones", unless the player passes
 * method_7337. Call register once during initialization so the listener is installed.
 */
package quarito.integration.waystones;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class WaystonesProtectionEvents {
    private WaystonesProtectionEvents() {
    }

    public static void register() {
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            if (player.method_7337()) {
                return true;
            }
            // A BEFORE listener that returns false cancels the break, so every block outside that
            // namespace stays breakable.
            return !isWaystonesModBlock(state);
        });
    }

    private static boolean isWaystonesModBlock(class_2680 state) {
        class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
        return id.method_12836().equals("waystones");
    }
}
