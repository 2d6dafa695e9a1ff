/*
 * Turns a kill into XP. computeXpForKill derives a value from the killed mob's stored level and
 * rarity, the world's dimension, and the level gap to the receiving player. grantXpForKillScaled
 * multiplies that by XpBonusService. It then gives the same final amount to the player through
 * LevelService and to the player's active progressing pets.
 */
package quarito.leveling;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import quarito.mob.MobRarity;
import quarito.mob.MobRpgDataStore;
import quarito.mount.RpgPetService;

public final class XpRewards {
    private XpRewards() {}

    private static final double BASE_XP_PER_LEVEL = 33.0D;
    private static final double LEVEL_XP_EXPONENT = 1.10D;

    public static void grantXpForKillScaled(
            class_3218 world,
            class_1309 killed,
            class_3222 receiver
    ) {
        long xp = computeXpForKill(world, killed, receiver);
        // Missing mob data or a zero result stops here, so neither the player nor the pets get
        // anything.
        if (xp <= 0L) {
            return;
        }

        long finalXp = XpBonusService.applyAll(receiver, xp);

        LevelService.addXp(receiver, finalXp);
        RpgPetService.grantXpToActiveProgressingPets(receiver, finalXp);
    }

    public static long computeXpForKill(
            class_3218 world,
            class_1309 killed,
            class_3222 receiver
    ) {
        MobRpgDataStore.MobRpgData data = MobRpgDataStore.getOrCompute(world, killed);
        if (data == null) {
            return 0L;
        }

        int mobLevel = Math.max(1, data.level());
        byte rarity = data.rarity();

        int playerLevel = Math.max(1, LevelService.get(receiver).level);

        double dimMult;
        var dim = world.method_27983();

        // Three specific dimension keys get 1.0, 1.15 and 1.35; any other dimension gets 1.20.
        if (dim == class_1937.field_25179) {
            dimMult = 1.0D;
        } else if (dim == class_1937.field_25180) {
            dimMult = 1.15D;
        } else if (dim == class_1937.field_25181) {
            dimMult = 1.35D;
        } else {
            dimMult = 1.20D;
        }

        // Example with dimension and rarity multipliers of 1.0: a level 10 mob gives 10^1.1 × 33 ≈
        // 415.4.
        double levelCurve = Math.pow(mobLevel, LEVEL_XP_EXPONENT);
        double baseXp = levelCurve * BASE_XP_PER_LEVEL * dimMult;

        double rarityMult = MobRarity.getXpMultiplier(rarity);
        double xp = baseXp * rarityMult;

        // Mobs well above the player's level give extra XP, capped
        int diff = mobLevel - playerLevel;
        // Only a gap above 5 levels scales XP, and mobs below the player get no reduction. The
        // factor (mob/player)^1.15 is capped at 1.85, which a ratio of about 1.71 already reaches.
        // Example: a level 10 mob against a level 3 player gives 3.99, so the cap applies and
        // 415.4 becomes 768.
        if (diff > 5) {
            double ratio = (double) mobLevel / (double) playerLevel;
            double overScaling = Math.min(1.85D, Math.pow(ratio, 1.15D));
            xp *= overScaling;
        }

        return Math.max(0L, (long) Math.floor(xp));
    }
}
