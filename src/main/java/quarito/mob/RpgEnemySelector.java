/*
 * Decides by entity type tags and variant rules whether a living entity gets RPG data, checking
 * them in a fixed priority order.
 */
package quarito.mob;

import net.minecraft.class_1299;
import net.minecraft.class_1309;

import quarito.rpg.MobVariantOverrideRegistry;
import quarito.tags.ModTags;

public final class RpgEnemySelector {

    private RpgEnemySelector() {}

    private static boolean hasLoggedNotReady = false;

    public static boolean shouldApplyRpg(class_1309 living) {
        class_1299<?> type = living.method_5864();
        // The blacklist wins over everything below it, including variant rules.
        if (type.method_20210(ModTags.RPG_BLACKLIST)) return false;

        if (MobVariantOverrideRegistry.find(living) != null) return true;

        if (type.method_20210(ModTags.RPG_BOSS)) return true;

        if (type.method_20210(ModTags.RPG_ELITE)) return true;

        // Mobs that match no earlier rule get RPG data only if they carry the whitelist tag.
        return type.method_20210(ModTags.RPG_WHITELIST);
    }
}
