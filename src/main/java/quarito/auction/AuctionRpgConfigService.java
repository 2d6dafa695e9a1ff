/*
 * Loads auction buy prices and sell rates from a JSON file in the Fabric config directory and
 * serves them through static lookups. load() copies a bundled default file into place if none
 * exists, parses it with Gson, then passes the result through sanitize(), which fills each missing
 * section from defaultConfig(). Until a load succeeds, config holds defaultConfig(), so lookups
 * work before or without a file. The step-table lookups share one rule: entries are scanned in
 * list order and the last entry whose level the input reaches wins.
 */
package quarito.auction;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

import quarito.auction.AuctionRpgModels.AuctionRpgConfig;
import quarito.auction.AuctionRpgModels.StepMultiplier;
import quarito.auction.AuctionRpgModels.StepRate;

/**
 * Holds the auction price and sell-rate settings read from config/quarito/auction_rpg.json
 * and answers the lookups for them. Every lookup clamps negative values, so callers never get a
 * negative price or rate.
 */
public final class AuctionRpgConfigService {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once when the class initialises, so FabricLoader is asked for the config directory
     * the first time this class is used.
     */
    private static final Path FILE = FabricLoader.getInstance().getConfigDir()
            .resolve("quarito")
            .resolve("auction_rpg.json");

    /**
     * Replaced whole by load(); a failed load throws before the assignment and leaves the previous
     * value (initially the defaults) in place.
     */
    private static AuctionRpgConfig config = defaultConfig();

    private AuctionRpgConfigService() {}

    /**
     * The order is required because readConfig() opens the file that ensureFileExists()
     * guarantees. Any I/O or JSON error surfaces as a RuntimeException.
     */
    public static void load() {
        ensureFileExists();
        config = sanitize(readConfig());
    }

    public static AuctionRpgConfig get() {
        return config;
    }

    /**
     * Looks up by category.key(), and a category without an entry prices at 0; with defaults a
     * category whose key() is "ring" returns 700.
     */
    public static long basePrice(AuctionRpgCategory category) {
        if (category == null) {
            return 0L;
        }
        Long value = config.buyBasePrices().get(category.key());
        return value == null ? 0L : Math.max(0L, value);
    }

    /**
     * Uses the same threshold rule as sellItemLevelRate with a floor of 1.0; with defaults, player
     * level 12 matches steps 1, 5 and 10, giving 1.63.
     */
    public static double buyStepMultiplier(int playerLevel) {
        return resolveMultiplier(config.buyStepMultipliers(), playerLevel);
    }

    public static double sellItemLevelRate(int itemLevel) {
        return resolveItemLevelRate(config.sellItemLevelRates(), itemLevel);
    }

    /**
     * The rarity is trimmed and lowercased with the default locale before lookup, so " Rare "
     * finds "rare" (0.4 by default); blank or unknown rarities give 0.0.
     */
    public static double sellRarityRate(String rarity) {
        if (rarity == null || rarity.isBlank()) {
            return 0.0;
        }
        Double value = config.sellRarityRates().get(rarity.trim().toLowerCase());
        return value == null ? 0.0 : Math.max(0.0, value);
    }

    /**
     * Bonus rates start from 0.0 rather than 1.0; with defaults refine level 5 gives 0.45, and a
     * negative level is treated as 0.
     */
    public static double sellRefineStepRate(int refineLevel) {
        return resolveBonusRate(config.sellRefineStepRates(), refineLevel);
    }

    /**
     * Same bonus lookup as refine; the default table gives 2.5 for three opened sockets and 4.5
     * for four or more, because higher counts still stop at the last step.
     */
    public static double sellOpenedSocketStepRate(int openedSockets) {
        return resolveBonusRate(config.sellOpenedSocketStepRates(), openedSockets);
    }

    /**
     * Returns the multiplier of the last entry whose level is at or below the clamped level, so
     * the list must be sorted by ascending level for the highest reached step to win. Levels below
     * 1 count as 1; a level below every step, or a final multiplier of zero or less, yields 1.0.
     */
    private static double resolveMultiplier(List<StepMultiplier> steps, int level) {
        if (steps == null || steps.isEmpty()) {
            return 1.0;
        }
        int safeLevel = Math.max(1, level);
        double best = 1.0;
        for (StepMultiplier step : steps) {
            if (step == null) {
                continue;
            }
            if (safeLevel >= step.level()) {
                best = Math.max(0.0, step.multiplier());
            }
        }
        return best <= 0.0 ? 1.0 : best;
    }

    /**
     * Same rule as resolveMultiplier over StepRate entries; with defaults item level 47 stops at
     * the level-45 step and gives 7.03.
     */
    private static double resolveItemLevelRate(List<StepRate> steps, int level) {
        if (steps == null || steps.isEmpty()) {
            return 1.0;
        }
        int safeLevel = Math.max(1, level);
        double best = 1.0;
        for (StepRate step : steps) {
            if (step == null) {
                continue;
            }
            if (safeLevel >= step.level()) {
                best = Math.max(0.0, step.rate());
            }
        }
        return best <= 0.0 ? 1.0 : best;
    }

    /**
     * Unlike the two resolvers above, the level floor is 0, the start value is 0.0 and a zero
     * result is returned unchanged, so a level below every step earns no bonus.
     */
    private static double resolveBonusRate(List<StepRate> steps, int level) {
        if (steps == null || steps.isEmpty()) {
            return 0.0;
        }
        int safeLevel = Math.max(0, level);
        double best = 0.0;
        for (StepRate step : steps) {
            if (step == null) {
                continue;
            }
            if (safeLevel >= step.level()) {
                best = Math.max(0.0, step.rate());
            }
        }
        return best;
    }

    /**
     * Creates parent directories every time but copies the default only when the file is absent,
     * so an existing file is never overwritten.
     */
    private static void ensureFileExists() {
        try {
            Files.createDirectories(FILE.getParent());
            if (Files.exists(FILE)) {
                return;
            }
            try (InputStream in = AuctionRpgConfigService.class.getResourceAsStream("/defaultconfigs/quarito/auction_rpg.json")) {
                // A null stream means the default resource is missing from the jar, which is
                // treated as fatal.
                if (in == null) {
                    throw new RuntimeException("Could not find defaultconfigs/quarito/auction_rpg.json inside the jar");
                }
                Files.copy(in, FILE);
            }
        } catch (IOException e) {
            throw new RuntimeException("Failed to create auction_rpg.json", e);
        }
    }

    private static AuctionRpgConfig readConfig() {
        try (Reader r = Files.newBufferedReader(FILE)) {
            AuctionRpgConfig parsed = GSON.fromJson(r, AuctionRpgConfig.class);
            // Gson yields null for an empty file, which falls back to the full defaults instead of
            // failing.
            return parsed == null ? defaultConfig() : parsed;
        } catch (IOException | JsonSyntaxException e) {
            throw new RuntimeException("Could not read auction_rpg.json", e);
        }
    }

    /**
     * Replaces each null section with its default separately, so a file that sets only some
     * sections keeps them; a sellBaseRate of zero or below becomes 0.2. List and map contents stay
     * as written, and the resolvers skip null list entries.
     */
    private static AuctionRpgConfig sanitize(AuctionRpgConfig raw) {
        if (raw == null) {
            return defaultConfig();
        }
        AuctionRpgConfig fallback = defaultConfig();
        return new AuctionRpgConfig(
                raw.buyBasePrices() == null ? fallback.buyBasePrices() : raw.buyBasePrices(),
                raw.buyStepMultipliers() == null ? fallback.buyStepMultipliers() : raw.buyStepMultipliers(),
                raw.sellBaseRate() <= 0.0 ? fallback.sellBaseRate() : raw.sellBaseRate(),
                raw.sellItemLevelRates() == null ? fallback.sellItemLevelRates() : raw.sellItemLevelRates(),
                raw.sellRarityRates() == null ? fallback.sellRarityRates() : raw.sellRarityRates(),
                raw.sellRefineStepRates() == null ? fallback.sellRefineStepRates() : raw.sellRefineStepRates(),
                raw.sellOpenedSocketStepRates() == null ? fallback.sellOpenedSocketStepRates() : raw.sellOpenedSocketStepRates(),
                raw.sellAffixTierRates() == null ? fallback.sellAffixTierRates() : raw.sellAffixTierRates()
        );
    }

    /**
     * Builds a new immutable record on every call. Buy multipliers and item-level sell rates use
     * the same 21-step table; sellBaseRate and the uppercase affix tier keys are reachable only
     * through get().
     */
    private static AuctionRpgConfig defaultConfig() {
        return new AuctionRpgConfig(
                Map.of(
                        "weapon_1h", 1200L,
                        "weapon_2h", 2200L,
                        "ring", 700L,
                        "necklace", 1000L,
                        "head", 450L,
                        "chest", 950L,
                        "legs", 700L,
                        "boots", 450L
                ),
                List.of(
                        new StepMultiplier(1, 1.0),
                        new StepMultiplier(5, 1.2),
                        new StepMultiplier(10, 1.63),
                        new StepMultiplier(15, 2.14),
                        new StepMultiplier(20, 2.74),
                        new StepMultiplier(25, 3.43),
                        new StepMultiplier(30, 4.20),
                        new StepMultiplier(35, 5.06),
                        new StepMultiplier(40, 6.00),
                        new StepMultiplier(45, 7.03),
                        new StepMultiplier(50, 8.14),
                        new StepMultiplier(55, 9.43),
                        new StepMultiplier(60, 10.89),
                        new StepMultiplier(65, 12.51),
                        new StepMultiplier(70, 14.31),
                        new StepMultiplier(75, 16.29),
                        new StepMultiplier(80, 18.51),
                        new StepMultiplier(85, 21.00),
                        new StepMultiplier(90, 23.83),
                        new StepMultiplier(95, 27.00),
                        new StepMultiplier(100, 30.00)
                ),
                0.2,
                List.of(
                        new StepRate(1, 1.0),
                        new StepRate(5, 1.2),
                        new StepRate(10, 1.63),
                        new StepRate(15, 2.14),
                        new StepRate(20, 2.74),
                        new StepRate(25, 3.43),
                        new StepRate(30, 4.20),
                        new StepRate(35, 5.06),
                        new StepRate(40, 6.00),
                        new StepRate(45, 7.03),
                        new StepRate(50, 8.14),
                        new StepRate(55, 9.43),
                        new StepRate(60, 10.89),
                        new StepRate(65, 12.51),
                        new StepRate(70, 14.31),
                        new StepRate(75, 16.29),
                        new StepRate(80, 18.51),
                        new StepRate(85, 21.00),
                        new StepRate(90, 23.83),
                        new StepRate(95, 27.00),
                        new StepRate(100, 30.00)
                ),
                Map.of(
                        "common", 0.0,
                        "magic", 0.2,
                        "rare", 0.4,
                        "epic", 0.7,
                        "legendary", 1.5,
                        "unique", 2.5,
                        "mystic", 4.5
                ),
                List.of(
                        new StepRate(0, 0.0),
                        new StepRate(1, 0.05),
                        new StepRate(2, 0.08),
                        new StepRate(3, 0.14),
                        new StepRate(4, 0.25),
                        new StepRate(5, 0.45),
                        new StepRate(6, 0.65),
                        new StepRate(7, 1.0),
                        new StepRate(8, 1.25),
                        new StepRate(9, 1.85),
                        new StepRate(10, 2.5),
                        new StepRate(11, 3.25),
                        new StepRate(12, 4.0)
                ),
                List.of(
                        new StepRate(0, 0.0),
                        new StepRate(1, 0.5),
                        new StepRate(2, 1.0),
                        new StepRate(3, 2.5),
                        new StepRate(4, 4.5)
                ),
                Map.of(
                        "T1", 0.03,
                        "T2", 0.08,
                        "T3", 0.20,
                        "T4", 0.45,
                        "T5", 0.75
                )
        );
    }
}
