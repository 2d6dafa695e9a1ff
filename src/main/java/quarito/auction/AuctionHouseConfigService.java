/*
 * Loads auction entries from a JSON file in the config directory, first copying a bundled default
 * there if the file does not exist, and indexes them for lookup. load must run before the getters
 * return anything, and calling it again rebuilds every index from the file. ALL keeps valid
 * entries in file order, BY_ID keeps the first entry for each id, and BY_ITEM groups entries under
 * registered items. A missing resource, an I/O error or malformed JSON surfaces as a
 * RuntimeException.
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
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class AuctionHouseConfigService {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FabricLoader.getInstance()
            .getConfigDir()
            .resolve("quarito")
            .resolve("auction_house.json");

    /**
     * These are shared mutable indexes that rebuildIndexes clears and refills together; the linked
     * map keeps ids in file order.
     */
    private static final List<AuctionHouseEntry> ALL = new ArrayList<>();
    private static final Map<String, AuctionHouseEntry> BY_ID = new LinkedHashMap<>();
    private static final Map<class_1792, List<AuctionHouseEntry>> BY_ITEM = new HashMap<>();

    private AuctionHouseConfigService() {}

    public static void load() {
        ensureFileExists();
        AuctionHouseConfig config = readConfig();
        rebuildIndexes(config);
    }

    /**
     * Returns an unmodifiable snapshot that a later reload does not change.
     */
    public static Collection<AuctionHouseEntry> getAll() {
        return List.copyOf(ALL);
    }

    public static AuctionHouseEntry getById(String id) {
        if (id == null || id.isBlank()) {
            return null;
        }

        return BY_ID.get(id);
    }

    public static List<AuctionHouseEntry> getByItem(class_1792 item) {
        if (item == null) {
            return List.of();
        }

        return List.copyOf(BY_ITEM.getOrDefault(item, List.of()));
    }

    /**
     * Picks the first sell-enabled entry in file order, whereas getBestSellEntry picks the one
     * with the highest sell price.
     */
    public static AuctionHouseEntry getFirstSellEntry(class_1792 item) {
        if (item == null) {
            return null;
        }

        List<AuctionHouseEntry> entries = BY_ITEM.get(item);
        if (entries == null || entries.isEmpty()) {
            return null;
        }

        for (AuctionHouseEntry entry : entries) {
            if (entry != null && entry.sellEnabled()) {
                return entry;
            }
        }

        return null;
    }

    private static void ensureFileExists() {
        try {
            // The directories are created first so that both the copy and later reads have a
            // parent, and an existing file is never overwritten.
            Files.createDirectories(FILE.getParent());

            if (Files.exists(FILE)) {
                return;
            }

            try (InputStream input = AuctionHouseConfigService.class.getResourceAsStream(
                    "/defaultconfigs/quarito/auction_house.json"
            )) {
                if (input == null) {
                    throw new RuntimeException(
                            "Could not find defaultconfigs/quarito/auction_house.json inside the jar"
                    );
                }

                Files.copy(input, FILE);
            }
        } catch (IOException e) {
            throw new RuntimeException("Failed to create auction_house.json", e);
        }
    }

    private static AuctionHouseConfig readConfig() {
        try (Reader reader = Files.newBufferedReader(FILE)) {
            AuctionHouseConfig config = GSON.fromJson(reader, AuctionHouseConfig.class);
            // Gson yields null for an empty file, which is treated as a config with no entries.
            return config == null ? new AuctionHouseConfig() : config;
        } catch (IOException | JsonSyntaxException e) {
            throw new RuntimeException("No se pudo leer auction_house.json", e);
        }
    }

    private static void rebuildIndexes(AuctionHouseConfig config) {
        // All three indexes are cleared before the null check, so reloading an empty config leaves
        // nothing over from the previous load.
        ALL.clear();
        BY_ID.clear();
        BY_ITEM.clear();

        if (config == null || config.entries == null) {
            return;
        }

        for (AuctionHouseEntry entry : config.entries) {
            if (entry == null || !entry.isValid()) {
                continue;
            }

            // Entries whose item string class_2960.method_12829 returns null for are skipped
            // entirely.
            class_2960 itemId = class_2960.method_12829(entry.item());
            if (itemId == null) {
                continue;
            }

            ALL.add(entry);

            // With duplicate ids, the first entry wins in BY_ID. Later ones still reach ALL and,
            // if their item is registered, BY_ITEM.
            if (entry.id() != null && !entry.id().isBlank() && !BY_ID.containsKey(entry.id())) {
                BY_ID.put(entry.id(), entry);
            }

            // Ids that parse but are not registered stay in ALL and BY_ID, yet item lookups never
            // see them.
            if (!class_7923.field_41178.method_10250(itemId)) {
                continue;
            }

            class_1792 item = class_7923.field_41178.method_10223(itemId);
            BY_ITEM.computeIfAbsent(item, ignored -> new ArrayList<>()).add(entry);
        }
    }

    public static AuctionHouseEntry getBestSellEntry(class_1792 item) {
        if (item == null) {
            return null;
        }

        List<AuctionHouseEntry> entries = BY_ITEM.get(item);
        if (entries == null || entries.isEmpty()) {
            return null;
        }

        AuctionHouseEntry best = null;

        for (AuctionHouseEntry entry : entries) {
            if (entry == null || !entry.sellEnabled()) {
                continue;
            }

            // The strict comparison keeps the earlier entry on ties, so sell prices 50, 80, 80
            // select the first 80.
            if (best == null || entry.sellPriceCopper() > best.sellPriceCopper()) {
                best = entry;
            }
        }

        return best;
    }
}
