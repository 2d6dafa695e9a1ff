/*
 * Decides whether a hit counts as magic. It first resolves the living attacker: the attacking
 * entity, or else the living owner of a projectile that dealt the hit. It then checks that
 * attacker's RPG profile id. Only the mage, warlock and hunter profiles count, so hits from
 * hunters are treated as magic as well. Any attacker that cannot be resolved, or any missing data,
 * gives non-magic.
 */
package quarito.combat;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_3218;

import quarito.mob.MobRpgDataStore;

/**
 * Classifies mob-origin hits as magic or non-magic for resistance effectiveness.
 */
public final class MobMagicAttackClassifier {
    private MobMagicAttackClassifier() {}

    public static boolean isMagicDamage(class_1282 source) {
        if (source == null) return false;
        class_1309 living = resolveAttacker(source);
        if (living == null) {
            return false;
        }

        // RPG data is read only in a server world, so on the client this always returns false.
        if (!(living.method_37908() instanceof class_3218 world)) return false;
        quarito.mob.MobRpgDataStore.MobRpgData data = quarito.mob.MobRpgDataStore.getOrCompute(world, living);
        if (data == null) return false;
        String profile = data.profileId();
        if (profile == null) return false;

        return switch (profile) {
            case "mage", "warlock", "hunter" -> true;
            default -> false;
        };
    }

        public static class_1309 resolveAttacker(class_1282 source) {
            if (source == null) return null;

            // The attacker entity wins when it is living, before any projectile is considered.
            class_1297 attacker = source.method_5529();
            if (attacker instanceof class_1309 living) {
                return living;
            }

            // The fallback is the direct entity, used only when it is a projectile with a living
            // owner; with no owner or a non-living owner the result is null.
            class_1297 src = source.method_5526();
            if (src instanceof class_1676 projectile) {
                class_1297 owner = projectile.method_24921();
                if (owner instanceof class_1309 livingOwner) {
                    return livingOwner;
                }
            }

            return null;
        }
    }
