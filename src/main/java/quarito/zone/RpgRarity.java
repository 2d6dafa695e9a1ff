/*
 * Defines the five rarity names and turns any input into one of them, so stored and compared keys
 * share one spelling; toByte maps that canonical name to the matching MobRarity byte.
 */
package quarito.zone;

import java.util.Locale;

import quarito.mob.MobRarity;

public final class RpgRarity {
    private RpgRarity() {}

    public static final String NORMAL = "Normal";
    public static final String MAGIC  = "Magic";
    public static final String RARE   = "Rare";
    public static final String ELITE  = "Elite";
    public static final String BOSS   = "Boss";

    public static boolean isBoss(String k) { return k != null && k.equalsIgnoreCase(BOSS); }

    /**
     * Trims and lowercases before matching, so " RARE " becomes "Rare", while null, blank and
     * unknown text become Normal.
     */
    public static String safeKey(String keyOrNull) {
        if (keyOrNull == null || keyOrNull.isBlank()) return NORMAL;
        return switch (keyOrNull.trim().toLowerCase(Locale.ROOT)) {
            case "magic" -> MAGIC;
            case "rare"  -> RARE;
            case "elite" -> ELITE;
            case "boss"  -> BOSS;
            default      -> NORMAL;
        };
    }

    /** Normal=0, Magic=1, Rare=2, Elite=3, Boss=4 */
    public static byte toByte(String rarityKey) {
        // Switching on safeKey's result is what lets these exact-case labels match input written
        // in any case.
        return switch (safeKey(rarityKey)) {
            case BOSS -> MobRarity.BOSS;
            case ELITE-> MobRarity.ELITE;
            case RARE -> MobRarity.RARE;
            case MAGIC-> MobRarity.MAGIC;
            default   -> MobRarity.NORMAL;
        };
    }
}
