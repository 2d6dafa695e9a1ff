/*
 * Keeps each player's purchase window for each entry, meaning a start time in epoch millis and the
 * amount bought, in a static map keyed by player UUID. It converts one player's map to and from a
 * compound holding an "entries" list of rows. get never returns null and gives a zero window for
 * anything unknown, while set and read clamp negative values to zero. read replaces the player's
 * whole map, so data stored by set before a read is lost.
 */
package quarito.auction;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3222;

public final class PlayerAuctionPersistentState {
    private static final String ENTRIES_KEY = "entries";
    private static final String ENTRY_ID_KEY = "entryId";
    private static final String WINDOW_START_KEY = "windowStartEpochMillis";
    private static final String AMOUNT_KEY = "amountInWindow";
    /**
     * Player UUID maps to entry id, which maps to a window. clear and read never leave an empty
     * inner map behind, but set may create one entry at a time.
     */
    private static final Map<UUID, Map<String, WindowData>> DATA = new ConcurrentHashMap<>();

    public record WindowData(long windowStartEpochMillis, int amountInWindow) {}

    private PlayerAuctionPersistentState() { }

    public static WindowData get(class_3222 player, String entryId) {
        // Invalid arguments and unknown players or entries all get a new zero window instead of
        // null, so callers can use its fields directly.
        if (player == null || entryId == null || entryId.isBlank()) return new WindowData(0L, 0);
        Map<String, WindowData> byEntry = DATA.get(player.method_5667());
        if (byEntry == null) return new WindowData(0L, 0);
        return byEntry.getOrDefault(entryId, new WindowData(0L, 0));
    }

    public static void set(class_3222 player, String entryId, long windowStartEpochMillis, int amountInWindow) {
        if (player == null || entryId == null || entryId.isBlank()) return;
        // Negative values are clamped, e.g. set(player, id, -10, -3) stores a window starting at 0
        // with amount 0.
        Map<String, WindowData> byEntry = DATA.computeIfAbsent(player.method_5667(), ignored -> new HashMap<>());
        byEntry.put(entryId, new WindowData(Math.max(0L, windowStartEpochMillis), Math.max(0, amountInWindow)));
    }

    public static void clear(class_3222 player, String entryId) {
        if (player == null || entryId == null || entryId.isBlank()) return;
        Map<String, WindowData> byEntry = DATA.get(player.method_5667());
        if (byEntry == null) return;
        byEntry.remove(entryId);
        // Removing the last entry drops the player's key, so a later write returns an empty
        // compound with no "entries" list.
        if (byEntry.isEmpty()) DATA.remove(player.method_5667());
    }

    public static void clearAll(class_3222 player) {
        if (player == null) return;
        DATA.remove(player.method_5667());
    }

    /**
     * Returns an empty compound for a null player or when there is no data; read treats that as no
     * entries and removes the player's map. Rows with a blank id or null data are left out.
     */
    public static class_2487 write(class_3222 player) {
        class_2487 root = new class_2487();
        if (player == null) return root;
        Map<String, WindowData> byEntry = DATA.get(player.method_5667());
        if (byEntry == null || byEntry.isEmpty()) return root;
        class_2499 list = new class_2499();
        for (Map.Entry<String, WindowData> entry : byEntry.entrySet()) {
            String entryId = entry.getKey();
            WindowData data = entry.getValue();
            if (entryId == null || entryId.isBlank() || data == null) continue;
            class_2487 row = new class_2487();
            row.method_10582(ENTRY_ID_KEY, entryId);
            row.method_10544(WINDOW_START_KEY, data.windowStartEpochMillis());
            row.method_10569(AMOUNT_KEY, data.amountInWindow());
            list.add(row);
        }
        root.method_10566(ENTRIES_KEY, list);
        return root;
    }

    public static void read(class_3222 player, class_2487 root) {
        if (player == null) return;
        // A missing "entries" key means no windows, so any data already in memory for the player
        // is discarded rather than kept.
        if (root == null || !root.method_10545(ENTRIES_KEY)) {
            DATA.remove(player.method_5667());
            return;
        }
        // Only compound rows are read (type 10). Rows with a blank entry id are skipped, and
        // negative start times or amounts become 0.
        class_2499 list = root.method_10554(ENTRIES_KEY, 10);
        Map<String, WindowData> byEntry = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            class_2487 row = list.method_10602(i);
            String entryId = row.method_10558(ENTRY_ID_KEY);
            if (entryId == null || entryId.isBlank()) continue;
            long windowStartEpochMillis = Math.max(0L, row.method_10537(WINDOW_START_KEY));
            int amountInWindow = Math.max(0, row.method_10550(AMOUNT_KEY));
            byEntry.put(entryId, new WindowData(windowStartEpochMillis, amountInWindow));
        }
        // An empty result removes the player instead of storing an empty map, which matches what
        // clear does.
        if (byEntry.isEmpty()) {
            DATA.remove(player.method_5667());
        } else {
            DATA.put(player.method_5667(), byEntry);
        }
    }
}
