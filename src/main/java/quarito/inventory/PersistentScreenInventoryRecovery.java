/*
 * Drains every stack that PendingScreenRecoveryState.takeAll yields for the player into the
 * player's method_31548 object, skipping null and method_7960 entries. It then calls method_5431
 * on that object and, when field_7498 is present, its two resync methods.
 */
package quarito.inventory;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_3222;

public final class PersistentScreenInventoryRecovery {
    private PersistentScreenInventoryRecovery() {}

    public static void recoverPendingToPlayer(class_3222 player) {
        if (player == null) return;

        List<class_1799> recovered = PendingScreenRecoveryState.takeAll(player);
        if (recovered.isEmpty()) return;

        for (class_1799 stack : recovered) {
            if (stack == null || stack.method_7960()) continue;
            player.method_31548().method_7398(stack);
        }

        player.method_31548().method_5431();
        if (player.field_7498 != null) {
            player.field_7498.method_34252();
            player.field_7498.method_7623();
        }
    }
}
