/*
 * Decides a mob's rarity byte by checking sources in a fixed order and returning at the first that
 * applies. The order is tag readiness, class_1646 instances, a variant override's forceRarity, a
 * whitelist rule's forceRarity, the RPG_BOSS and RPG_ELITE tags, trial spawner rules, then a
 * seeded roll. The roll can produce only NORMAL, MAGIC or RARE, so ELITE and BOSS come only from
 * the earlier steps.
 */
package quarito.mob;

import java.util.Random;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1646;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

import quarito.mob.profile.MobProfileRegistry;
import quarito.mob.profile.MobProfileWhitelist;
import quarito.rpg.MobVariantOverrideRegistry;
import quarito.tags.ModTags;
import quarito.tags.TagBootstrap;

public final class MobRarityService {
    private static final double NORMAL_CUTOFF = 0.80;
    private static final double MAGIC_CUTOFF = 0.97;

    private MobRarityService() {
    }

    public static byte getRarityByte(class_3218 world, class_1309 mob) {
        if (!TagBootstrap.TAGS_READY) {
            return MobRarity.NORMAL;
        }

        if (mob instanceof class_1646) {
            return MobRarity.NORMAL;
        }

        class_2960 entityId = class_7923.field_41177.method_10221(mob.method_5864());

        MobVariantOverrideRegistry.Rule variant = MobVariantOverrideRegistry.find(mob);
        if (variant != null && variant.forceRarity() != null && !variant.forceRarity().isBlank()) {
            return MobRarity.fromKey(variant.forceRarity());
        }

        MobProfileWhitelist.Rule rule = MobProfileRegistry.findMatchingRule(entityId, mob);
        if (rule != null && rule.forceRarity() != null && !rule.forceRarity().isBlank()) {
            return MobRarity.fromKey(rule.forceRarity());
        }

        class_1299<?> type = mob.method_5864();
        if (type.method_20210(ModTags.RPG_BOSS)) {
            return MobRarity.BOSS;
        }
        if (type.method_20210(ModTags.RPG_ELITE)) {
            return MobRarity.ELITE;
        }

        if (TrialSpawnerMobTracker.isTrialMob(mob)) {
            return TrialSpawnerMobRules.rollTrialRarity(world, mob);
        }

        double roll = rollForMob(world.method_8412(), type.toString(), mob.method_5667().getMostSignificantBits());
        // The cutoffs split [0,1): below 0.80 is NORMAL (80%), 0.80 up to 0.97 is MAGIC (17%), and
        // 0.97 or more is RARE (3%). For example, a roll of 0.85 gives MAGIC.
        if (roll < NORMAL_CUTOFF) {
            return MobRarity.NORMAL;
        }
        if (roll < MAGIC_CUTOFF) {
            return MobRarity.MAGIC;
        }
        return MobRarity.RARE;
    }

    public static String getRarityText(class_3218 world, class_1309 mob) {
        byte rarity = getRarityByte(world, mob);
        return MobRarity.toKey(rarity);
    }

    private static double rollForMob(long worldSeed, String entityId, long mobUuidMostSigBits) {
        // Seeded from the world seed, the hash of type.toString() and the UUID's high bits, so the
        // same mob always gets the same roll on every call.
        long mix = worldSeed ^ ((long) entityId.hashCode() * 31L) ^ mobUuidMostSigBits;
        Random random = new Random(mix);
        return random.nextDouble();
    }
}
