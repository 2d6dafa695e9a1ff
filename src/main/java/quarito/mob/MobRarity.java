/*
 * Defines rarity tiers as byte codes 0 to 4 and maps each code to a getMultiplier value, an XP
 * multiplier, display text, a key string and a getDotBonus value. Codes other than 1 to 4 fall to
 * each switch's default branch, which carries the NORMAL values.
 */
package quarito.mob;

public final class MobRarity {
    public static final byte NORMAL = 0;
    public static final byte MAGIC = 1;
    public static final byte RARE = 2;
    public static final byte ELITE = 3;
    public static final byte BOSS = 4;

    private MobRarity() {
    }

    public static double getMultiplier(byte rarity) {
        return switch (rarity) {
            case MAGIC -> 1.8;
            case RARE -> 2.3;
            case ELITE -> 4.7;
            case BOSS -> 8.5;
            // NORMAL has no case of its own, so it and any unknown code get 1.2 here, against 1.0
            // in getXpMultiplier.
            default -> 1.2;
        };
    }

    public static double getXpMultiplier(byte rarity) {
        return switch (rarity) {
            case MAGIC -> 1.6;
            case RARE -> 2.3;
            case ELITE -> 4.8;
            case BOSS -> 8.7;
            default -> 1.0;
        };
    }

    public static String toText(byte rarity) {
        return switch (rarity) {
            case MAGIC -> "Magic";
            case RARE -> "Rare";
            case ELITE -> "Elite";
            case BOSS -> "Boss";
            // Shows NORMAL as "Common", while toKey writes "Normal"; fromKey reads "Common" back
            // as NORMAL only through its default branch.
            default -> "Common";
        };
    }

    public static String toKey(byte rarity) {
        return switch (rarity) {
            case MAGIC -> "Magic";
            case RARE -> "Rare";
            case ELITE -> "Elite";
            case BOSS -> "Boss";
            default -> "Normal";
        };
    }

    /**
     * Case-insensitive inverse of toKey: "ELITE" or "elite" give ELITE, while null, "normal" and
     * any unrecognised text give NORMAL.
     */
    public static byte fromKey(String key) {
        if (key == null) {
            return NORMAL;
        }
        return switch (key.toLowerCase(java.util.Locale.ROOT)) {
            case "magic" -> MAGIC;
            case "rare" -> RARE;
            case "elite" -> ELITE;
            case "boss" -> BOSS;
            default -> NORMAL;
        };
    }

    public static float getDotBonus(byte rarity) {
        return switch (rarity) {
            case MAGIC -> 0.07f;
            case RARE -> 0.15f;
            case ELITE -> 0.30f;
            case BOSS -> 0.50f;
            default -> 0.0f;
        };
    }
}
