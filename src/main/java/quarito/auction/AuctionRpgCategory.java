/*
 * Equipment categories whose entry ids are "rpg_" followed by the category key, built by entryId
 * and parsed back by fromEntryId.
 */
package quarito.auction;

public enum AuctionRpgCategory {
    WEAPON_1H("weapon_1h"),
    WEAPON_2H("weapon_2h"),
    RING("ring"),
    NECKLACE("necklace"),
    HEAD("head"),
    CHEST("chest"),
    LEGS("legs"),
    BOOTS("boots");

    private final String key;

    AuctionRpgCategory(String key) {
        this.key = key;
    }

    public String key() {
        return this.key;
    }

    public static AuctionRpgCategory fromEntryId(String entryId) {
        if (entryId == null || entryId.isBlank()) {
            return null;
        }
        // Trims and lower-cases the id using the default locale, so " RPG_Ring " maps to RING; an
        // id with any other prefix or an unknown suffix returns null.
        String key = entryId.trim().toLowerCase();
        if (!key.startsWith("rpg_")) {
            return null;
        }

        key = key.substring("rpg_".length());
        for (AuctionRpgCategory category : values()) {
            if (category.key.equals(key)) {
                return category;
            }
        }
        return null;
    }

    /**
     * Display labels, each with the same dice symbol before it.
     */
    public String displayName() {
        return switch (this) {
            case WEAPON_1H -> "🎲 1H Weapon";
            case WEAPON_2H -> "🎲 2H Weapon";
            case RING -> "🎲 Ring";
            case NECKLACE -> "🎲 Necklace";
            case HEAD -> "🎲 Helmet";
            case CHEST -> "🎲 Chest";
            case LEGS -> "🎲 Legs";
            case BOOTS -> "🎲 Boots";
        };
    }

    public String entryId() {
        return "rpg_" + this.key;
    }
}
