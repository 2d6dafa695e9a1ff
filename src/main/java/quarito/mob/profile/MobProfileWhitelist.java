/*
 * Holds the profile whitelist that MobProfileRoller reads: default profiles, per-entity-type
 * entries and an ordered rule list that roll scans before the entries. empty() yields only a
 * "warrior" default.
 */
package quarito.mob.profile;

import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;

public record MobProfileWhitelist(
        List<String> defaultProfiles,
        Map<class_2960, Entry> entities,
        List<Rule> rules
) {
    public static MobProfileWhitelist empty() {
        return new MobProfileWhitelist(List.of("warrior"), Map.of(), List.of());
    }

    /**
     * Returns null for an entity id with no entry, which roll answers with the whitelist defaults.
     */
    public MobProfileWhitelist.Entry get(class_2960 entityId) {
        return entities.get(entityId);
    }

    public record Entry(List<String> profiles, boolean lockLoadout, WeaponRules weaponRules) {}
    public record Rule(
            String id,
            class_2960 entity,
            String nameContains,
            List<String> requiredTags,
            String forceRarity,
            int minLevel,
            List<String> profiles,
            boolean lockLoadout,
            WeaponRules weaponRules
    ) {}
    public record WeaponRules(List<String> ranged, List<String> melee) {}
}
