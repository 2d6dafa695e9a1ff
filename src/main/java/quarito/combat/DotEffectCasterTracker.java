/*
 * Keeps DoT scaling snapshots for each pair of target and effect, so one target can carry separate
 * snapshots for different effects at once. remember reads the caster's level, falling back to its
 * zone level, and the rarity DoT bonus from its RPG data, and it also records kill credit.
 * resolveSnapshot and clear use the same composite key. Entries stay until clear is called for
 * that exact pair.
 */
package quarito.combat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_6880;

import quarito.mob.MobRarity;
import quarito.mob.MobRpgDataStore;

/**
 * Tracks DoT source scaling snapshots per entity and DoT effect type.
 */
public final class DotEffectCasterTracker {
    private DotEffectCasterTracker() {}

    /**
     * Keys are the target's id string and the effect id joined by a vertical bar; calling remember
     * again for the same pair replaces the earlier snapshot.
     */
    private static final Map<String, DotCasterSnapshot> CASTER_SNAPSHOTS = new ConcurrentHashMap<>();

    public static void remember(class_1309 target, class_6880<class_1291> effect, class_1309 caster) {
        if (target == null || effect == null || caster == null) return;
        // Casters outside a server world leave nothing stored and record no credit.
        if (!(caster.method_37908() instanceof class_3218 serverWorld)) return;
        int casterLevel = DotLevelResolver.resolveCasterLevelOrZone(serverWorld, caster);
        float rarityBonus = readRarityDamageBonus(caster);
        CASTER_SNAPSHOTS.put(key(target, effect), new DotCasterSnapshot(casterLevel, rarityBonus));
        CombatCreditTracker.remember(target, caster);
    }

    public static DotCasterSnapshot resolveSnapshot(class_1309 target, class_6880<class_1291> effect) {
        if (target == null || effect == null) return null;
        return CASTER_SNAPSHOTS.get(key(target, effect));
    }

    public static void clear(class_1309 target, class_6880<class_1291> effect) {
        if (target == null || effect == null) return;
        CASTER_SNAPSHOTS.remove(key(target, effect));
    }

    private static float readRarityDamageBonus(class_1309 caster) {
        if (!(caster.method_37908() instanceof class_3218 serverWorld)) return 0f;
        MobRpgDataStore.MobRpgData data = MobRpgDataStore.getOrCompute(serverWorld, caster);
        if (data == null) return 0f;
        // Returns zero bonus when the caster has no resolvable RPG data.
        return MobRarity.getDotBonus(data.rarity());
    }

    /**
     * Put, get and remove all rely on this single key builder, so every lookup matches the key
     * that was stored.
     */
    private static String key(class_1309 target, class_6880<class_1291> effect) {
        return target.method_5845() + "|" + effect.method_55840();
    }
}
