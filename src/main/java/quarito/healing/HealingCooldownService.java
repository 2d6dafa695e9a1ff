/*
 * Keeps the three healing potion sizes on one shared cooldown. A check reports a cooldown if any
 * of them is cooling down, and applying sets the same duration on all three.
 */
package quarito.healing;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_3222;

import quarito.items.ModItems;

public final class HealingCooldownService {
    /**
     * 20 ticks per second times 16 gives 320 ticks.
     */
    private static final int SHARED_COOLDOWN_TICKS = 20 * 16; // 16 secondi

    private HealingCooldownService() {}

    private static List<class_1792> healingItems() {
        return List.of(
                ModItems.HEALING_POTION_SMALL,
                ModItems.HEALING_POTION_MEDIUM,
                ModItems.HEALING_POTION_LARGE
        );
    }

    public static boolean isHealingPotionOnCooldown(class_3222 player) {
        // A null player counts as on cooldown, so callers treat it as unable to drink.
        if (player == null) return true;

        for (class_1792 item : healingItems()) {
            if (player.method_7357().method_7904(item)) {
                return true;
            }
        }

        return false;
    }

    public static void applySharedHealingPotionCooldown(class_3222 player) {
        if (player == null) return;

        for (class_1792 item : healingItems()) {
            player.method_7357().method_7906(item, SHARED_COOLDOWN_TICKS);
        }
    }
}
