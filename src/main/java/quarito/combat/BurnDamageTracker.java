/*
 * Keeps one damage-scaling snapshot for each burning target, keyed by the target's UUID in a
 * concurrent map. remember captures the caster's level and rarity DoT bonus at ignite time and
 * also records kill credit for the caster. Later burn ticks read that snapshot through
 * resolveSnapshot, and clear drops it. If the same target is ignited again, the new caster's
 * snapshot replaces the old one.
 */
package quarito.combat;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1309;
import net.minecraft.class_3218;

import quarito.mob.MobRarity;
import quarito.mob.MobRpgDataStore;

/**
 * Remembers scaling context for active burn DoT instances.
 * DoT ticks reuse caster level and rarity bonus captured at ignite time.
 */
public final class BurnDamageTracker {
    private BurnDamageTracker() {}

    private static final Map<UUID, DotCasterSnapshot> CASTER_SNAPSHOTS = new ConcurrentHashMap<>();

    public static void remember(class_1309 target, class_1309 caster) {
        if (target == null || caster == null) return;
        // A snapshot is stored only when the caster is in a server world; client-side calls store
        // nothing and record no credit.
        if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
        int casterLevel = DotLevelResolver.resolveCasterLevelOrZone(serverWorld, caster);
        float rarityBonus = readRarityDamageBonus(caster);
        // The level is the caster's RPG level if it has one, otherwise its zone level, and never
        // less than 1.
        CASTER_SNAPSHOTS.put(target.method_5667(), new DotCasterSnapshot(casterLevel, rarityBonus));
        CombatCreditTracker.remember(target, caster);
    }

    public static DotCasterSnapshot resolveSnapshot(class_1309 target) {
        if (target == null) return null;
        return CASTER_SNAPSHOTS.get(target.method_5667());
    }

    public static void clear(class_1309 target) {
        if (target == null) return;
        CASTER_SNAPSHOTS.remove(target.method_5667());
    }

    private static float readRarityDamageBonus(class_1309 caster) {
        if (!(caster.method_37908() instanceof class_3218 serverWorld)) return 0f;
        MobRpgDataStore.MobRpgData data = MobRpgDataStore.getOrCompute(serverWorld, caster);
        // Returns zero bonus when no RPG data can be resolved for the caster.
        if (data == null) return 0f;
        return MobRarity.getDotBonus(data.rarity());
    }
}
