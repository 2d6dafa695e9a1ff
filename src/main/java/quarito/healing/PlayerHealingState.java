/*
 * Holds each player's pending heal pool and timer in a static map keyed by UUID, creating a zeroed
 * entry on first lookup. This class never removes entries.
 */
package quarito.healing;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;

public final class PlayerHealingState {
    private static final Map<UUID, HealingData> DATA = new HashMap<>();

    private PlayerHealingState() {}

    public static HealingData get(class_3222 player) {
        return DATA.computeIfAbsent(player.method_5667(), id -> new HealingData());
    }

    public static final class HealingData {
        public float totalHealRemaining = 0.0f;
        public int ticksRemaining = 0;
    }
}
