/*
 * Keeps a process-wide record of per-mob, per-spell cooldowns as the absolute tick at which each
 * one ends, in nested concurrent maps keyed by mob UUID and then spell id.
 */
package quarito.mob.ai;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;

public final class MobSpellCooldowns {

    private MobSpellCooldowns(){}

    private static final Map<UUID, Map<class_2960, Long>> COOLDOWNS = new ConcurrentHashMap<>();

    public static boolean isCoolingDown(UUID mobId, class_2960 spellId, long nowTick) {
        Map<class_2960, Long> m = COOLDOWNS.get(mobId);
        if (m == null) return false;
        Long until = m.get(spellId);
        // The comparison is strict. Calling set at tick 100 with duration 40 stores 140, so tick
        // 139 is still cooling down and tick 140 is not.
        return until != null && until > nowTick;
    }

    public static void set(UUID mobId, class_2960 spellId, long nowTick, int duration) {
        // A zero or negative duration returns early and leaves any existing entry in place rather
        // than clearing it.
        if (duration <= 0) return;
        COOLDOWNS
                .computeIfAbsent(mobId, k -> new ConcurrentHashMap<>())
                .put(spellId, nowTick + duration);
    }

    public static void cleanupExpired(long nowTick) {
        COOLDOWNS.entrySet().removeIf(e -> {
            // Expired spell entries are removed first, then the whole mob entry is dropped once
            // its inner map is empty.
            e.getValue().entrySet().removeIf(se -> se.getValue() <= nowTick);
            return e.getValue().isEmpty();
        });
    }
}
