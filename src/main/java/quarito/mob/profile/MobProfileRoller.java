/*
 * Chooses a combat profile id for a mob, and whether its loadout is locked, so that the same world
 * seed and mob UUID always give the same result. roll finds the mob's type id and takes the first
 * whitelist rule whose entity, name fragment and tags all match. If no rule matches, it uses the
 * per-type entry or the whitelist defaults. The candidates are then narrowed by the weapons the
 * mob holds, passed through a seeded 30% gate on shield-forcing profiles and picked by a seeded
 * index. Any pick that MobProfileRegistry does not know becomes "warrior".
 */
package quarito.mob.profile;

import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1743;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1835;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

public final class MobProfileRoller {

    /**
     * profileId is either an id MobProfileRegistry resolved at roll time or the literal "warrior".
     * lockLoadout is copied from the matched rule or entry, and is false when neither exists.
     */
    public record RolledProfile(String profileId, boolean lockLoadout) {}

    private MobProfileRoller() {}

    private static final List<String> DEFAULT_RANGED_PROFILES = List.of("hunter", "distance");
    private static final List<String> DEFAULT_MELEE_PROFILES = List.of("warrior", "warlock");

    public static RolledProfile roll(class_3218 world, class_1309 mob) {
        class_2960 entityId = class_7923.field_41177.method_10221(mob.method_5864());
        MobProfileWhitelist wl = MobProfileRegistry.whitelist();

        // Rules are checked before per-type entries. A matched rule seeds the pick with its own id
        // rather than the entity id, so different rules on one entity type roll independently.
        MobProfileWhitelist.Rule matchedRule = findMatchingRule(wl, entityId, mob);
        if (matchedRule != null) {
            List<String> allowed = resolveWeaponAwareProfiles(mob, matchedRule.profiles(), matchedRule.weaponRules());
            allowed = applyShieldChance(world, mob, matchedRule.id(), allowed);
            // Only the UUID's most significant 64 bits enter the seed, so rolling the same mob
            // again in the same world yields the same profile.
            String picked = pickDeterministic(world.method_8412(), matchedRule.id(), mob.method_5667().getMostSignificantBits(), allowed);
            // An unregistered pick is replaced, not rerolled; "warrior" itself is not looked up.
            if (MobProfileRegistry.getProfileOrNull(picked) == null) picked = "warrior";
            return new RolledProfile(picked, matchedRule.lockLoadout());
        }

        MobProfileWhitelist.Entry entry = wl.get(entityId);
        // A missing entry and an entry with an empty profile list both fall back to the whitelist
        // defaults, but an existing entry still contributes its weapon rules and lock flag.
        List<String> allowed = (entry == null || entry.profiles().isEmpty()) ? wl.defaultProfiles() : entry.profiles();
        allowed = resolveWeaponAwareProfiles(mob, allowed, entry != null ? entry.weaponRules() : null);
        allowed = applyShieldChance(world, mob, entityId.toString(), allowed);
        boolean lockLoadout = entry != null && entry.lockLoadout();
        String picked = pickDeterministic(world.method_8412(), entityId.toString(), mob.method_5667().getMostSignificantBits(), allowed);
        if (MobProfileRegistry.getProfileOrNull(picked) == null) picked = "warrior";
        return new RolledProfile(picked, lockLoadout);
    }

    /**
     * 30% chance to keep profiles with forceShield.
     * If the roll fails, remove all forceShield profiles so they can't appear.
     */
    private static List<String> applyShieldChance(class_3218 world, class_1309 mob, String key, List<String> allowed) {
        // Ids that MobProfileRegistry cannot resolve count as not forcing a shield, so a list of
        // only unknown ids skips the gate.
        boolean hasShieldProfile = allowed.stream()
                .anyMatch(profile -> {
                    ProfileDef def = MobProfileRegistry.getProfileOrNull(profile);
                    return def != null && def.forceShield();
                });
        if (!hasShieldProfile) return allowed;

        // 30% gate for shield profiles
        if (passesDeterministicChance(world.method_8412(), key,
                mob.method_5667().getMostSignificantBits(), 0.30)) {
            return allowed;
        }
        return removeShieldProfiles(allowed);
    }

    private static List<String> removeShieldProfiles(List<String> profiles) {
        List<String> filtered = profiles.stream()
                .filter(profile -> {
                    ProfileDef def = MobProfileRegistry.getProfileOrNull(profile);
                    // Unknown ids survive the filter; the result collapses to ["warrior"] only
                    // when every candidate is a registered shield-forcing profile.
                    return def == null || !def.forceShield();
                })
                .toList();
        return filtered.isEmpty() ? List.of("warrior") : filtered;
    }

    private static boolean isColossusRule(MobProfileWhitelist.Rule rule) {
        if (rule == null) return false;
        // Matching is case-insensitive on both the rule id and the name fragment, and null fields
        // are treated as empty strings.
        String id = rule.id() == null ? "" : rule.id().toLowerCase();
        String nameContains = rule.nameContains() == null ? "" : rule.nameContains().toLowerCase();
        return id.contains("colossus") || nameContains.contains("colossus");
    }

    private static boolean passesDeterministicChance(long worldSeed, String key, long uuidMostSigBits, double chance) {
        // A chance at or beyond either bound returns without drawing, so 0 and 1 are exact.
        if (chance <= 0D) return false;
        if (chance >= 1D) return true;

        // The hashCode is cast to long before multiplying, so the product cannot overflow int. The
        // extra constant makes this seed differ from the one pickDeterministic builds from the
        // same inputs, so the gate result is not tied to the index drawn.
        long mix = worldSeed ^ ((long) key.hashCode() * 31L) ^ uuidMostSigBits ^ 0x9E3779B97F4A7C15L;
        Random r = new Random(mix);
        return r.nextDouble() < chance;
    }

    private static List<String> resolveWeaponProfiles(class_1309 mob, MobProfileWhitelist.WeaponRules rules, List<String> fallback) {
        // Ranged is tested first, so a mob with a ranged item in one hand and a melee item in the
        // other gets the ranged list. An empty list for the matching kind returns the fallback
        // instead.
        if (hasRangedWeapon(mob)) {
            return rules.ranged().isEmpty() ? fallback : rules.ranged();
        }
        if (hasMeleeWeapon(mob)) {
            return rules.melee().isEmpty() ? fallback : rules.melee();
        }
        return fallback;
    }

    private static List<String> resolveWeaponAwareProfiles(
            class_1309 mob,
            List<String> jsonProfiles,
            MobProfileWhitelist.WeaponRules rules
    ) {
        // Null or empty input returns ["warrior"] whatever the mob holds.
        if (jsonProfiles == null || jsonProfiles.isEmpty()) {
            return List.of("warrior");
        }
        // Summoners keep JSON assignment
        if (containsAny(jsonProfiles, "summoner")) {
            return jsonProfiles;
        }
        // Explicit weapon rules take priority
        if (rules != null) {
            return resolveWeaponProfiles(mob, rules, jsonProfiles);
        }
        // Mages: ranged weapon becomes hunter, melee weapon becomes warlock
        if (containsAny(jsonProfiles, "mage")) {
            if (hasRangedWeapon(mob)) return List.of("hunter");
            if (hasMeleeWeapon(mob)) return List.of("warlock");
            return jsonProfiles;
        }
        // Ranged profiles: keep them when armed, otherwise fall back to fighter
        if (containsAny(jsonProfiles, "hunter", "distance")) {
            if (hasRangedWeapon(mob) || hasMeleeWeapon(mob)) return jsonProfiles;
            return List.of("fighter");
        }
        // Default: weapon-based fallbacks
        if (hasDualMeleeWeapons(mob)) return List.of("assassin", "warrior");
        if (hasRangedWeapon(mob)) return List.of("hunter", "distance");
        if (hasMeleeWeapon(mob)) return List.of("warrior", "warlock");
        return jsonProfiles;
    }

    /**
     * Matching is exact and case-sensitive, and it returns true on the first candidate equal to
     * any wanted id.
     */
    private static boolean containsAny(List<String> profiles, String... wanted) {
        for (String profile : profiles) {
            for (String w : wanted) {
                if (profile.equals(w)) return true;
            }
        }
        return false;
    }

    private static List<String> filterExistingProfiles(List<String> preferred, List<String> fallback) {
        // Registered ids keep their original order; when none is registered, the fallback is
        // returned unchecked.
        List<String> valid = preferred.stream()
                .filter(profile -> MobProfileRegistry.getProfileOrNull(profile) != null)
                .toList();
        return valid.isEmpty() ? fallback : valid;
    }

    private static boolean hasDualMeleeWeapons(class_1309 mob) {
        // Both hand slots must pass here, whereas hasRangedWeapon and hasMeleeWeapon accept either
        // slot.
        return isMeleeWeapon(mob.method_5998(class_1268.field_5808))
                && isMeleeWeapon(mob.method_5998(class_1268.field_5810));
    }

    private static boolean hasRangedWeapon(class_1309 mob) {
        return isRangedWeapon(mob.method_5998(class_1268.field_5808))
                || isRangedWeapon(mob.method_5998(class_1268.field_5810));
    }

    private static boolean hasMeleeWeapon(class_1309 mob) {
        return isMeleeWeapon(mob.method_5998(class_1268.field_5808))
                || isMeleeWeapon(mob.method_5998(class_1268.field_5810));
    }

    private static boolean isRangedWeapon(class_1799 stack) {
        // Empty stacks are rejected first, and instanceof also accepts subclasses of these item
        // types.
        if (stack.method_7960()) return false;
        class_1792 item = stack.method_7909();
        return item instanceof class_1753
                || item instanceof class_1764
                || item instanceof class_1835;
    }

    private static boolean isMeleeWeapon(class_1799 stack) {
        if (stack.method_7960()) return false;
        class_1792 item = stack.method_7909();
        return item instanceof class_1829 || item instanceof class_1743;
    }

    private static String pickDeterministic(long worldSeed, String seedKey, long uuidMostSigBits, List<String> options) {
        // Example: with options ["hunter", "distance"], nextInt(2) returns 0 or 1, and the same
        // seed, key and UUID bits always give the same index. An empty list gives "warrior".
        if (options.isEmpty()) return "warrior";
        long mix = worldSeed ^ ((long) seedKey.hashCode() * 31L) ^ uuidMostSigBits;
        Random r = new Random(mix);
        int idx = r.nextInt(options.size());
        return options.get(idx);
    }

    private static MobProfileWhitelist.Rule findMatchingRule(
            MobProfileWhitelist whitelist,
            class_2960 entityId,
            class_1309 mob
    ) {
        // Rules are scanned in list order, and the first full match wins, so an earlier, broader
        // rule shadows later ones for the same entity.
        for (MobProfileWhitelist.Rule rule : whitelist.rules()) {
            if (!rule.entity().equals(entityId)) continue;
            if (!matchesName(mob, rule.nameContains())) continue;
            if (!matchesTags(mob, rule.requiredTags())) continue;
            return rule;
        }
        return null;
    }

    private static boolean matchesName(class_1309 mob, String nameContains) {
        // A null or blank fragment matches every mob. Otherwise a mob failing method_16914 never
        // matches, and the test is a case-sensitive substring check on the display string.
        if (nameContains == null || nameContains.isBlank()) return true;
        if (!mob.method_16914()) return false;
        String name = mob.method_5477().getString();
        return name.contains(nameContains);
    }

    private static boolean matchesTags(class_1309 mob, List<String> requiredTags) {
        // Every listed tag must be in the mob's method_5752 set; a null or empty list matches
        // every mob.
        if (requiredTags == null || requiredTags.isEmpty()) return true;
        Set<String> tags = mob.method_5752();
        for (String tag : requiredTags) {
            if (!tags.contains(tag)) return false;
        }
        return true;
    }
}
