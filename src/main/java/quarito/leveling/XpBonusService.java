/*
 * Computes a player's XP multiplier from two status effects and vigor, and applies it to base XP.
 * The multiplier is 1, plus 0.35 with the NIGHT_XP effect, plus 0.70 with XP_POTION, plus 0.003
 * per point of visual vigor. The bonuses add together rather than multiply.
 */
package quarito.leveling;

import net.minecraft.class_1293;
import net.minecraft.class_3222;

import quarito.effect.ModStatusEffects;
import quarito.vigor.VigorService;

public final class XpBonusService {
    private XpBonusService() {}

    private static final double NIGHT_BONUS = 0.35;
    private static final double POTION_BONUS = 0.70;

    public static boolean isNightBonusActive(class_3222 player) {
        if (player == null) {
            return false;
        }

        return player.method_6059(ModStatusEffects.NIGHT_XP);
    }

    public static boolean isPotionBonusActive(class_3222 player) {
        if (player == null) {
            return false;
        }

        return player.method_6059(ModStatusEffects.XP_POTION);
    }

    public static int getPotionRemainingSeconds(class_3222 player) {
        if (player == null) {
            return 0;
        }

        class_1293 instance = player.method_6112(ModStatusEffects.XP_POTION);
        if (instance == null) {
            return 0;
        }

        // Integer division by 20 rounds down, and negative values come out as 0.
        return Math.max(0, instance.method_5584() / 20);
    }

    public static double getTotalMultiplier(class_3222 player) {
        if (player == null) {
            return 1.0D;
        }

        double bonus = 0.0D;

        if (isNightBonusActive(player)) {
            bonus += NIGHT_BONUS;
        }

        if (isPotionBonusActive(player)) {
            bonus += POTION_BONUS;
        }

        // Example: both effects and vigor 50 give 1 + 0.35 + 0.70 + 0.15 = 2.2.
        bonus += VigorService.getVisualVigor(player) * 0.003;

        return 1.0D + bonus;
    }

    public static long applyAll(class_3222 player, long baseXp) {
        if (player == null || baseXp <= 0L) {
            return 0L;
        }

        double multiplier = getTotalMultiplier(player);
        // Rounded down: 100 base XP at 2.2 yields 220, and 1 base XP at 1.5 yields 1.
        return Math.max(0L, (long) Math.floor(baseXp * multiplier));
    }
}
