/*
 * Grows a player's vigor units on monster kills and turns the current total into linear reward
 * bonuses. grantForKill gates on the mob level against LevelService, maps rarity to units, caps
 * the sum, stores it through PlayerVigorState and then sends it to the client with
 * VigorSyncServer. Player-based getters scale visual vigor, which is units halved; the double
 * overloads apply the same rates to an average vigor the caller supplies.
 */
package quarito.vigor;

import net.minecraft.class_3222;

import quarito.leveling.LevelService;

/**
 * Vigor cresce ao matar monstros.
 *
 * Cada 2 units representam 1 Vigor visual.
 */
public final class VigorService {

    /**
     * Also the clamp bound in VigorData, PlayerVigorNbt.write and VigorSyncServer; 200 units make
     * 100 visual vigor.
     */
    public static final int MAX_VIGOR_UNITS = 200;
    private static final int VISUAL_VIGOR_PER_UNITS = 2;

    private VigorService() {
    }

    public static void grantForKill(class_3222 player, int mobLevel, byte mobRarity) {
        if (player == null) {
            return;
        }

        if (!canGainVigor(player, mobLevel)) {
            return;
        }

        int add = unitsForRarity(mobRarity);

        if (add <= 0) {
            return;
        }

        VigorData data = PlayerVigorState.get(player);
        // The object from PlayerVigorState is changed in place and capped: 195 units plus a
        // rarity-3 kill's 10 give 200, not 205.
        data.units = Math.min(MAX_VIGOR_UNITS, data.units + add);

        PlayerVigorState.set(player, data);
        VigorSyncServer.send(player, data.units);
    }

    public static void reset(class_3222 player) {
        if (player == null) {
            return;
        }

        PlayerVigorState.set(player, new VigorData(0));
        VigorSyncServer.send(player, 0);
    }

    public static void sync(class_3222 player) {
        if (player == null) {
            return;
        }

        VigorData data = PlayerVigorState.get(player);
        VigorSyncServer.send(player, data.units);
    }

    public static double getVisualVigor(class_3222 player) {
        if (player == null) {
            return 0.0;
        }

        // Dividing as double keeps half points, so 15 units give 7.5 visual vigor.
        return PlayerVigorState.get(player).units / (double) VISUAL_VIGOR_PER_UNITS;
    }

    public static double getDropChanceBonus(class_3222 player) {
        return getVisualVigor(player) * 0.001;
    }

    public static double getItemRarityBonus(class_3222 player) {
        return getVisualVigor(player) * 0.0008;
    }

    public static double getCurrencyMultiplier(class_3222 player) {
        // At the 200-unit cap visual vigor is 100, so this returns 2.0; getXpMultiplier gives 1.3
        // the same way.
        return 1.0 + (getVisualVigor(player) * 0.01);
    }

    public static double getXpMultiplier(class_3222 player) {
        return 1.0 + (getVisualVigor(player) * 0.003);
    }

    public static double getMaterialDropChanceBonus(class_3222 player) {
        return getVisualVigor(player) * 0.0005;
    }

    public static double getItemLevelCloserBonus(class_3222 player) {
        return getVisualVigor(player) * 0.0005;
    }

    private static boolean canGainVigor(class_3222 player, int mobLevel) {
        // The mob may be at most three levels below the player: level 10 needs mob level 7 or
        // more, while player levels 1 to 4 accept any mob level of at least 1.
        int playerLevel = Math.max(1, LevelService.get(player).level);
        int minimumMobLevel = Math.max(1, playerLevel - 3);
        return mobLevel >= minimumMobLevel;
    }

    private static int unitsForRarity(byte rarity) {
        return switch (rarity) {
            case 1 -> 2;
            case 2 -> 4;
            case 3 -> 10;
            case 4 -> 20;
            // Rarity 0, negatives and any value above 4 all give 1 unit.
            default -> 1;
        };
    }

    /**
     * Variantes calculadas a partir de um Vigor médio.
     */
    public static double getDropChanceBonus(double averageVigor) {
        return averageVigor * 0.001;
    }

    public static double getItemQualityBonus(double averageVigor) {
        return averageVigor * 0.0008;
    }

    public static double getGemQualityBonus(double averageVigor) {
        return averageVigor * 0.0008;
    }

    public static double getMaterialDropChanceBonus(double averageVigor) {
        return averageVigor * 0.0005;
    }

    public static double getCurrencyMultiplier(double averageVigor) {
        return 1.0 + (averageVigor * 0.01);
    }

    public static double getItemLevelBonus(double averageVigor) {
        return averageVigor * 0.0005;
    }
}
