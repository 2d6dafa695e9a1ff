/*
 * Static helpers that build a new ItemRpgData differing from the input in one or a few components,
 * passing every other component along from the input record. Every helper returns null for null
 * data, and the lock and gem helpers return the same instance when their input leaves nothing to
 * change. Lists handed in are copied into unmodifiable lists, except in
 * withBaseStatsAndAffixesAndItemLevel, which stores its records as given.
 */
package quarito.items.data;

import java.util.ArrayList;
import java.util.List;

public final class ItemRpgDataMutators {
    private ItemRpgDataMutators() {}

    /**
     * The level is stored without a range check, and refine data is created if the item had none.
     */
    public static ItemRpgData withRefineLevel(ItemRpgData data, int level) {
        if (data == null) return null;
        // Keep the existing multiplier (1.0 when there is no refine data yet).
        double currentMultiplier = data.refine() != null ? data.refine().rarityMultiplier() : 1.0;
        return new ItemRpgData(
                data.version(),
                data.baseTierId(),
                data.itemLevel(),
            data.rarity(),
                data.baseStats(),
                new ItemRpgData.Refine(level, currentMultiplier),
                data.sockets(),
                data.affixes(),
                data.meta()
        );
    }

    /**
     * The rarity string is stored as given, including null; RpgDurabilityService gives null or
     * unknown rarities no durability bonus.
     */
    public static ItemRpgData withRarity(ItemRpgData data, String rarity) {
        if (data == null) return null;
        return new ItemRpgData(
                data.version(),
                data.baseTierId(),
                data.itemLevel(),
                rarity,
                data.baseStats(),
                data.refine(),
                data.sockets(),
                data.affixes(),
                data.meta()
        );
    }

    /**
     * List.copyOf throws NullPointerException when rolled is null or holds a null line; the copy
     * keeps later edits to the caller's list from reaching the item.
     */
    public static ItemRpgData withAffixes(ItemRpgData data, List<ItemRpgData.Affixes.AffixLine> rolled) {
        if (data == null) return null;
        return new ItemRpgData(
                data.version(),
                data.baseTierId(),
                data.itemLevel(),
            data.rarity(),
                data.baseStats(),
                data.refine(),
                data.sockets(),
                new ItemRpgData.Affixes(List.copyOf(rolled)),
                data.meta()
        );
    }

    /**
     * Marks the unlocked affixes with the given key as locked.
     * Returns the same instance when nothing changed.
     */
    public static ItemRpgData withAffixLocked(ItemRpgData data, String keyToLock) {
        if (data == null) return null;
        ItemRpgData.Affixes affixes = data.affixes();
        // Missing affixes count as an empty list, which leaves nothing to lock and returns data
        // unchanged.
        List<ItemRpgData.Affixes.AffixLine> rolled = (affixes != null && affixes.rolled() != null) ? affixes.rolled() : List.of();
        if (keyToLock == null || keyToLock.isBlank()) return data;

        ArrayList<ItemRpgData.Affixes.AffixLine> out = new ArrayList<>(rolled.size());
        boolean changed = false;
        for (ItemRpgData.Affixes.AffixLine a : rolled) {
            // Null lines are dropped because List.copyOf below rejects nulls; when no line changes
            // they stay in the returned original.
            if (a == null) continue;
            // Every unlocked line with the key is locked, not just the first: for lines
            // x(unlocked), x(locked), x(unlocked) both unlocked ones become locked and the middle
            // one is reused.
            if (!a.locked() && keyToLock.equals(a.key())) {
                out.add(new ItemRpgData.Affixes.AffixLine(a.key(), a.tier(), a.value(), true));
                changed = true;
            } else {
                out.add(a);
            }
        }

        if (!changed) {
            return data;
        }

        return new ItemRpgData(
                data.version(),
                data.baseTierId(),
                data.itemLevel(),
            data.rarity(),
                data.baseStats(),
                data.refine(),
                data.sockets(),
                new ItemRpgData.Affixes(List.copyOf(out)),
                data.meta()
        );
    }

    public static ItemRpgData withAffixLockToggledAtIndex(ItemRpgData data, int index) {
        if (data == null) return null;
        ItemRpgData.Affixes affixes = data.affixes();
        List<ItemRpgData.Affixes.AffixLine> rolled = (affixes != null && affixes.rolled() != null) ? affixes.rolled() : List.of();
        // The bound uses the raw list size, nulls included, so index matches positions in rolled.
        if (index < 0 || index >= rolled.size()) return data;

        ArrayList<ItemRpgData.Affixes.AffixLine> out = new ArrayList<>(rolled.size());
        for (int i = 0; i < rolled.size(); i++) {
            ItemRpgData.Affixes.AffixLine a = rolled.get(i);
            // Null entries are dropped; if index points at one, nothing toggles but a new instance
            // without the nulls is still returned.
            if (a == null) continue;
            if (i == index) {
                // Flips the flag both ways: index 1 on [a(unlocked), b(locked)] unlocks b.
                out.add(new ItemRpgData.Affixes.AffixLine(a.key(), a.tier(), a.value(), !a.locked()));
            } else {
                out.add(a);
            }
        }

        return new ItemRpgData(
                data.version(),
                data.baseTierId(),
                data.itemLevel(),
            data.rarity(),
                data.baseStats(),
                data.refine(),
                data.sockets(),
                new ItemRpgData.Affixes(List.copyOf(out)),
                data.meta()
        );
    }

    public static ItemRpgData withSockets(ItemRpgData data, int opened, int attemptsUsed, List<ItemRpgData.Sockets.Gem> gems) {
        if (data == null) return null;
        // A null gem list becomes empty; otherwise a copy is taken, which throws on null gems.
        List<ItemRpgData.Sockets.Gem> safeGems = gems == null ? List.of() : List.copyOf(gems);
        ItemRpgData.Sockets sockets = new ItemRpgData.Sockets(opened, attemptsUsed, safeGems);
        return new ItemRpgData(
                data.version(),
                data.baseTierId(),
                data.itemLevel(),
            data.rarity(),
                data.baseStats(),
                data.refine(),
                sockets,
                data.affixes(),
                data.meta()
        );
    }

    public static ItemRpgData addGem(ItemRpgData data, ItemRpgData.Sockets.Gem gem) {
        if (data == null) return null;
        // A null gem, or an item with no Sockets, returns data untouched, so the gem is not added.
        if (gem == null) return data;
        ItemRpgData.Sockets sockets = data.sockets();
        if (sockets == null) return data;
        List<ItemRpgData.Sockets.Gem> current = sockets.gems() == null ? List.of() : sockets.gems();
        // Appends to a copy because the record's list may be unmodifiable; withSockets then copies
        // it again and keeps opened and attemptsUsed.
        ArrayList<ItemRpgData.Sockets.Gem> out = new ArrayList<>(current.size() + 1);
        out.addAll(current);
        out.add(gem);
        return withSockets(data, sockets.opened(), sockets.attemptsUsed(), out);
    }

    /**
     * Only the item level changes; base stats and affixes keep the values rolled for the old
     * level.
     */
    public static ItemRpgData withItemLevelKeepingAll(ItemRpgData data, int itemLevel) {
        if (data == null) return null;
        return new ItemRpgData(
                data.version(),
                data.baseTierId(),
                itemLevel,
            data.rarity(),
                data.baseStats(),
                data.refine(),
                data.sockets(),
                data.affixes(),
                data.meta()
        );
    }

    /**
     * Updates baseTierId, baseStats, affixes and itemLevel as one unit.
     */
    public static ItemRpgData withBaseStatsAndAffixesAndItemLevel(
            ItemRpgData data,
            String newBaseTierId,
            int newItemLevel,
            ItemRpgData.BaseStats baseStats,
            ItemRpgData.Affixes affixes
    ) {
        // The given baseStats and affixes are stored as passed, even null; rarity, refine, sockets
        // and meta carry over.
        if (data == null) return null;
        return new ItemRpgData(
                data.version(),
                newBaseTierId,
                newItemLevel,
            data.rarity(),
                baseStats,
                data.refine(),
                data.sockets(),
                affixes,
                data.meta()
        );
    }
}
