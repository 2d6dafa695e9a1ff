/*
 * Keeps every player's screen slot arrays in one static HashMap, keyed by the player's method_5845
 * value, a colon and a storage key, so the contents are shared by all callers and live in memory
 * only. getOrCreate backs both get and set and enforces the array length the caller asks for.
 * clear, clearAll and forEachInventory use the same key scheme. writeAllNbt and readAllNbt convert
 * one player's entries to and from a class_2487 tree keyed by storage key alone.
 */
package quarito.inventory;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3222;
import net.minecraft.class_7225;

public final class PlayerScreenInventoryState {
    /**
     * Values are the live arrays; get, set and forEachInventory hand out or modify these same
     * objects rather than copies.
     */
    private static final Map<String, class_1799[]> DATA = new HashMap<>();

    private PlayerScreenInventoryState() {}

    private static String key(class_3222 player, String storageKey) {
        // Example: a method_5845 value X and storageKey "bank" give the key "X:bank"; the prefix
        // methods below strip "X:" to recover "bank".
        return player.method_5845() + ":" + storageKey;
    }

    public static class_1799[] getOrCreate(class_3222 player, String storageKey, int size) {
        String key = key(player, storageKey);
        class_1799[] slots = DATA.get(key);
        // A stored array of another length is replaced, not resized, so asking for 9 slots when 27
        // are stored discards all 27 stacks.
        if (slots == null || slots.length != size) {
            class_1799[] fresh = new class_1799[size];
            for (int i = 0; i < size; i++) fresh[i] = class_1799.field_8037;
            DATA.put(key, fresh);
            return fresh;
        }
        // Nulls in a reused array are replaced in place with field_8037, so get never returns null
        // from it.
        for (int i = 0; i < slots.length; i++) if (slots[i] == null) slots[i] = class_1799.field_8037;
        return slots;
    }

    public static class_1799 get(class_3222 player, String storageKey, int size, int slot) {
        class_1799[] slots = getOrCreate(player, storageKey, size);
        // Out-of-range slots read as field_8037 instead of throwing, and set ignores them in the
        // same way.
        if (slot < 0 || slot >= slots.length) return class_1799.field_8037;
        return slots[slot];
    }

    public static void set(class_3222 player, String storageKey, int size, int slot, class_1799 stack) {
        class_1799[] slots = getOrCreate(player, storageKey, size);
        if (slot < 0 || slot >= slots.length) return;
        // The stack object is stored as given with no copy, so later changes the caller makes to
        // it show up in the slot.
        slots[slot] = stack == null ? class_1799.field_8037 : stack;
    }

    public static void clear(class_3222 player, String storageKey) {
        DATA.remove(key(player, storageKey));
    }

    /** Clears ALL persistent screen inventories for a player. */
    public static void clearAll(class_3222 player) {
        String prefix = player.method_5845() + ":";
        // Removes every storage key for the player at once by matching the shared prefix.
        DATA.keySet().removeIf(k -> k.startsWith(prefix));
    }

    /**
     * Iterator helper for persistence.
     * Calls consumer(storageKey, stacksArray) for each inventory belonging to the player.
     */
    public static void forEachInventory(class_3222 player, BiConsumer<String, class_1799[]> consumer) {
        String prefix = player.method_5845() + ":";
        for (var entry : DATA.entrySet()) {
            String fullKey = entry.getKey();
            if (!fullKey.startsWith(prefix)) continue;
            String storageKey = fullKey.substring(prefix.length());
            // The consumer receives the stored array itself, so writing into it changes the live
            // state.
            consumer.accept(storageKey, entry.getValue());
        }
    }

    /**
     * Serializes all persistent screen inventories for a player into NBT.
     */
    public static class_2487 writeAllNbt(class_3222 player, class_7225.class_7874 lookup) {
        class_2487 root = new class_2487();

        String prefix = player.method_5845() + ":";
        for (var entry : DATA.entrySet()) {
            String fullKey = entry.getKey();
            if (!fullKey.startsWith(prefix)) continue;

            String storageKey = fullKey.substring(prefix.length());
            class_1799[] slots = entry.getValue();
            if (slots == null || slots.length == 0) continue;

            class_2499 items = new class_2499();
            for (int i = 0; i < slots.length; i++) {
                class_1799 stack = slots[i];
                // Only slots that are non-null and not method_7960 are written, each with its
                // index, which makes the list sparse.
                if (stack != null && !stack.method_7960()) {
                    class_2487 slotTag = new class_2487();
                    slotTag.method_10569("slot", i);
                    slotTag.method_10566("stack", stack.method_57358(lookup));
                    items.add(slotTag);
                }
            }

            // An inventory with no such slots writes no tag at all, so readAllNbt will not
            // recreate it.
            if (items.isEmpty()) continue;

            class_2487 invTag = new class_2487();
            // The length is stored separately because the sparse list cannot give it; readAllNbt
            // rebuilds the array from this value.
            invTag.method_10569("size", slots.length);
            invTag.method_10566("items", items);
            root.method_10566(storageKey, invTag);
        }

        return root;
    }

    /**
     * Loads NBT produced by writeAllNbt into memory for a player.
     */
    public static void readAllNbt(class_3222 player, class_2487 root, class_7225.class_7874 lookup) {
        if (root == null) return;

        for (String storageKey : root.method_10541()) {
            class_2487 invTag = root.method_10562(storageKey);
            // Math.max keeps at least one slot, so a stored size of 0 or below becomes a one-slot
            // array.
            int size = Math.max(1, invTag.method_10550("size"));

            class_1799[] slots = new class_1799[size];
            for (int i = 0; i < size; i++) slots[i] = class_1799.field_8037;

            class_2499 items = invTag.method_10554("items", 10); // 10 = compound
            for (int i = 0; i < items.size(); i++) {
                class_2487 slotTag = items.method_10602(i);
                int slot = slotTag.method_10550("slot");
                // Entries outside the rebuilt array are dropped; for example slot 30 under size 27
                // is skipped and its stack is lost.
                if (slot < 0 || slot >= size) continue;

                class_1799 stack = class_1799.method_57359(lookup, slotTag.method_10562("stack"));
                slots[slot] = stack;
            }

            // This put replaces any in-memory array for that key, while keys missing from the tag
            // keep their current entries.
            DATA.put(key(player, storageKey), slots);
        }
    }
}
