/*
 * Stores an item's RPG data as a nested tag under ROOT inside the stack's CustomData component and
 * turns it back into an ItemRpgData record. Reading goes readCustomDataNbt, migrateIfNeeded,
 * decode and then sanitize, so callers get normalized values. Writing runs sanitize,
 * RefineStatBonusService, sanitize again and encode, merges the result into the existing
 * CustomData, and then calls the vanilla attribute cleaner. decode and encode only map record
 * fields to tag keys and back. sanitize enforces ranges, allowed rarities, uniqueness and finite
 * numbers; clear removes only this root.
 */
package quarito.items.nbt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import quarito.items.data.ItemRpgData;
import quarito.items.upgrade.RefineStatBonusService;
import quarito.util.RpgItemVanillaAttributeCleaner;

/**
 * CustomData NBT root key: "quarito"
 */
public final class ItemRpgNbt {
    private ItemRpgNbt() {}

    public static final String ROOT = "quarito";
    /**
     * sanitize stamps every record with this value whatever version was decoded, so each write
     * stores v = 1.
     */
    public static final int CURRENT_VERSION = 1;

    /**
     * Reads ItemRpgData from the stack CustomData ("quarito"). Returns empty if not present.
     */
    public static Optional<ItemRpgData> read(class_1799 stack) {
        Optional<class_2487> nbtOpt = readCustomDataNbt(stack);
        if (nbtOpt.isEmpty()) return Optional.empty();

        class_2487 nbt = nbtOpt.get();
        // A stack without ROOT yields empty rather than a default record, so callers can tell
        // plain items from RPG items.
        if (!nbt.method_10573(ROOT, 10)) return Optional.empty();

        class_2487 root = nbt.method_10562(ROOT);

        // migrate (v0 -> v1 expected)
        root = migrateIfNeeded(root);

        // sanitize runs last so values from an old or hand-edited tag are clamped and deduplicated
        // before any caller sees them.
        ItemRpgData data = decode(root);
        return Optional.of(sanitize(data));
    }

    /**
     * Writes ItemRpgData into stack CustomData under key "quarito", while preserving other keys in CustomData.
     */
    public static void write(class_1799 stack, ItemRpgData data) {
        // The first sanitize hands RefineStatBonusService a normalized record. Its output is
        // sanitized again so whatever it returns meets the same rules before encode.
        data = sanitize(data);
        data = RefineStatBonusService.withComputedBaseStats(stack, data);
        data = sanitize(data);

        // Starting from the existing CustomData keeps keys owned by other code, and only ROOT is
        // replaced. A stack with no component starts from a new tag.
        class_2487 nbt = readCustomDataNbt(stack).orElseGet(class_2487::new);
        nbt.method_10566(ROOT, encode(data));
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));

        // strip vanilla attribute modifiers from any RPG weapon/armor stack.
        RpgItemVanillaAttributeCleaner.clean(stack);
    }

    /**
     * Removes only the "quarito" root from CustomData (preserves other keys). If CustomData becomes empty, removes the component entirely.
     */
    public static void clear(class_1799 stack) {
        // A stack without CustomData has nothing to remove, so no component is added or changed.
        Optional<class_2487> nbtOpt = readCustomDataNbt(stack);
        if (nbtOpt.isEmpty()) return;

        class_2487 nbt = nbtOpt.get();
        nbt.method_10551(ROOT);

        if (nbt.method_33133()) {
            stack.method_57381(class_9334.field_49628);
        } else {
            stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        }
    }

    // ---------------- Internal: CustomData access ----------------

    private static Optional<class_2487> readCustomDataNbt(class_1799 stack) {
        // Returns empty only when the component is missing. Callers edit the tag from method_57461
        // and store it back with method_57379.
        class_9279 comp = stack.method_57824(class_9334.field_49628);
        if (comp == null) return Optional.empty();
        return Optional.of(comp.method_57461());
    }

    // ---------------- Migration ----------------

    /**
     * Migration engine (tolerant).
     * - If v == 1: return root
     * - If v == 0 or missing: upgrades to v1 by filling missing sections with defaults
     * - Any other version: returned unchanged
     */
    private static class_2487 migrateIfNeeded(class_2487 root) {
        // A missing "v" counts as version 0, so untagged data is upgraded. For example, "v" absent
        // gives 0 and section defaults are filled, while v 2 or -1 falls through unchanged.
        int v = root.method_10573("v", 99) ? root.method_10550("v") : 0;

        if (v == 1) return root;

        if (v == 0) {
            // Defaults are added only for sections that are absent, so values already present in a
            // v0 tag survive the upgrade.
            class_2487 out = root.method_10553();
            out.method_10569("v", 1);

            if (!out.method_10573("baseTierId", 8)) out.method_10582("baseTierId", "");
            if (!out.method_10573("baseStats", 10)) {
                class_2487 baseStats = new class_2487();
                baseStats.method_10566("rolled", new class_2499());
                out.method_10566("baseStats", baseStats);
            }

            if (!out.method_10573("refine", 10)) {
                class_2487 refine = new class_2487();
                refine.method_10569("lvl", 0);
                out.method_10566("refine", refine);
            }

            if (!out.method_10573("sockets", 10)) {
                class_2487 sockets = new class_2487();
                sockets.method_10569("opened", 0);
                sockets.method_10569("attemptsUsed", 0);
                sockets.method_10566("gems", new class_2499());
                out.method_10566("sockets", sockets);
            }

            if (!out.method_10573("affixes", 10)) {
                class_2487 affixes = new class_2487();
                affixes.method_10566("rolled", new class_2499());
                out.method_10566("affixes", affixes);
            }

            return out;
        }

        // unknown versions are kept as they are
        return root;
    }

    // ---------------- Encode/Decode ----------------

    private static ItemRpgData decode(class_2487 root) {
        // The decoded version is carried into the record, but sanitize replaces it with
        // CURRENT_VERSION.
        int v = root.method_10550("v");

        String baseTierId = root.method_10558("baseTierId");
        int ilvl = root.method_10550("ilvl");

        class_2487 baseStatsTag = root.method_10562("baseStats");
        List<ItemRpgData.BaseStats.BaseStatLine> rolledBaseStats = new ArrayList<>();
        // An absent list decodes as an empty list instead of failing.
        if (baseStatsTag.method_10573("rolled", 9)) {
            class_2499 list = baseStatsTag.method_10554("rolled", 10);
            for (int i = 0; i < list.size(); i++) {
                class_2487 s = list.method_10602(i);
                double value = s.method_10574("value");
                // Lines written without refineBonus or effectiveValue default to a bonus of 0 and
                // an effective value of value + bonus. For example, value 8 with no bonus gives
                // effective 8.
                double refineBonus = s.method_10573("refineBonus", 99) ? s.method_10574("refineBonus") : 0.0;
                double effectiveValue = s.method_10573("effectiveValue", 99)
                    ? s.method_10574("effectiveValue")
                    : (value + refineBonus);
                rolledBaseStats.add(new ItemRpgData.BaseStats.BaseStatLine(
                    s.method_10558("stat"),
                    value,
                    refineBonus,
                    effectiveValue
                ));
            }
        }
        // List.copyOf makes the record's lists unmodifiable. It rejects null elements, but every
        // element here is newly built.
        ItemRpgData.BaseStats baseStats = new ItemRpgData.BaseStats(List.copyOf(rolledBaseStats));

        String rarity = root.method_10558("rarity");

        class_2487 refineTag = root.method_10562("refine");
        // A missing rarityMultiplier decodes as 1.0, the same neutral value sanitize falls back
        // to.
        ItemRpgData.Refine refine = new ItemRpgData.Refine(
            refineTag.method_10550("lvl"),
            refineTag.method_10573("rarityMultiplier", 99) ? refineTag.method_10574("rarityMultiplier") : 1.0
        );

        class_2487 socketsTag = root.method_10562("sockets");
        int opened = socketsTag.method_10550("opened");
        int attemptsUsed = socketsTag.method_10550("attemptsUsed");

        List<ItemRpgData.Sockets.Gem> gems = new ArrayList<>();
        if (socketsTag.method_10573("gems", 9)) {
            class_2499 list = socketsTag.method_10554("gems", 10);
            for (int i = 0; i < list.size(); i++) {
                class_2487 g = list.method_10602(i);
                List<ItemRpgData.Sockets.GemStat> stats = new ArrayList<>();
                if (g.method_10573("stats", 9)) {
                    class_2499 sl = g.method_10554("stats", 10);
                    for (int j = 0; j < sl.size(); j++) {
                        class_2487 s = sl.method_10602(j);
                        stats.add(new ItemRpgData.Sockets.GemStat(
                            s.method_10558("stat"),
                            s.method_10574("value")
                        ));
                    }
                }
                gems.add(new ItemRpgData.Sockets.Gem(
                    g.method_10558("id"),
                    g.method_10558("tier"),
                    List.copyOf(stats)
                ));
            }
        }
        ItemRpgData.Sockets sockets = new ItemRpgData.Sockets(opened, attemptsUsed, List.copyOf(gems));

        class_2487 affixesTag = root.method_10562("affixes");
        List<ItemRpgData.Affixes.AffixLine> rolled = new ArrayList<>();
        if (affixesTag.method_10573("rolled", 9)) {
            class_2499 list = affixesTag.method_10554("rolled", 10);
            for (int i = 0; i < list.size(); i++) {
                class_2487 a = list.method_10602(i);
                rolled.add(new ItemRpgData.Affixes.AffixLine(
                    a.method_10558("key"),
                    a.method_10558("tier"),
                    a.method_10574("value"),
                    a.method_10577("locked")
                ));
            }
        }
        ItemRpgData.Affixes affixes = new ItemRpgData.Affixes(List.copyOf(rolled));

        class_2487 metaTag = root.method_10562("meta");
        // Absent meta longs stay null rather than 0, so encode omits them again on the next write.
        // A missing auctionCategory becomes an empty string.
        ItemRpgData.Meta meta = new ItemRpgData.Meta(
            metaTag.method_10573("seed", 99) ? Long.valueOf(metaTag.method_10537("seed")) : null,
            metaTag.method_10573("createdAtTick", 99) ? Long.valueOf(metaTag.method_10537("createdAtTick")) : null,
            metaTag.method_10573("lastUpdatedAtTick", 99) ? Long.valueOf(metaTag.method_10537("lastUpdatedAtTick")) : null,
            metaTag.method_10573("auctionCategory", 8) ? metaTag.method_10558("auctionCategory") : ""
        );

        return new ItemRpgData(v, baseTierId, ilvl, rarity, baseStats, refine, sockets, affixes, meta);
    }

    private static class_2487 encode(ItemRpgData data) {
        class_2487 root = new class_2487();

        // Every section is written, including empty lists, so the stored tag is already version 1
        // and decode needs no migration on the next read.
        root.method_10569("v", data.version());
        // Only baseTierId is passed through safeString. Other strings are written as given,
        // because on the write path sanitize has already made them non-null.
        root.method_10582("baseTierId", safeString(data.baseTierId()));
        root.method_10569("ilvl", data.itemLevel());
        root.method_10582("rarity", data.rarity());

        class_2487 baseStats = new class_2487();
        class_2499 baseRolled = new class_2499();
        for (ItemRpgData.BaseStats.BaseStatLine stat : data.baseStats().rolled()) {
            class_2487 ss = new class_2487();
            ss.method_10582("stat", stat.stat());
            ss.method_10549("value", stat.value());
            ss.method_10549("refineBonus", stat.refineBonus());
            ss.method_10549("effectiveValue", stat.effectiveValue());
            baseRolled.add(ss);
        }
        baseStats.method_10566("rolled", baseRolled);
        root.method_10566("baseStats", baseStats);

        class_2487 refine = new class_2487();
        refine.method_10569("lvl", data.refine().level());
        refine.method_10549("rarityMultiplier", data.refine().rarityMultiplier());
        root.method_10566("refine", refine);

        class_2487 sockets = new class_2487();
        sockets.method_10569("opened", data.sockets().opened());
        sockets.method_10569("attemptsUsed", data.sockets().attemptsUsed());

        class_2499 gemsList = new class_2499();
        for (ItemRpgData.Sockets.Gem g : data.sockets().gems()) {
            class_2487 gg = new class_2487();
            gg.method_10582("id", g.id());
            gg.method_10582("tier", g.tier());

            class_2499 statsList = new class_2499();
            // Null stats lists and null entries are skipped, so encode also tolerates a record
            // that did not pass through sanitize.
            if (g.stats() != null) {
                for (ItemRpgData.Sockets.GemStat st : g.stats()) {
                    if (st == null) continue;
                    class_2487 ss = new class_2487();
                    ss.method_10582("stat", st.stat());
                    ss.method_10549("value", st.value());
                    statsList.add(ss);
                }
            }
            gg.method_10566("stats", statsList);
            gemsList.add(gg);
        }
        sockets.method_10566("gems", gemsList);
        root.method_10566("sockets", sockets);

        class_2487 affixes = new class_2487();
        class_2499 rolled = new class_2499();
        for (ItemRpgData.Affixes.AffixLine a : data.affixes().rolled()) {
            class_2487 aa = new class_2487();
            aa.method_10582("key", a.key());
            aa.method_10582("tier", a.tier());
            aa.method_10549("value", a.value());
            aa.method_10556("locked", a.locked());
            rolled.add(aa);
        }
        affixes.method_10566("rolled", rolled);
        root.method_10566("affixes", affixes);

        class_2487 meta = new class_2487();
        // With a null meta an empty meta tag is still written, and decode turns it into null longs
        // and an empty category.
        if (data.meta() != null) {
            if (data.meta().seed() != null) meta.method_10544("seed", data.meta().seed());
            if (data.meta().createdAtTick() != null) meta.method_10544("createdAtTick", data.meta().createdAtTick());
            if (data.meta().lastUpdatedAtTick() != null) meta.method_10544("lastUpdatedAtTick", data.meta().lastUpdatedAtTick());
            meta.method_10582("auctionCategory", safeString(data.meta().auctionCategory()));
        }
        root.method_10566("meta", meta);

        return root;
    }

    // ---------------- Sanitize ----------------

    public static ItemRpgData sanitize(ItemRpgData in) {
        // Within each list the first entry for a key or id wins and later duplicates are dropped.
        // Entries with blank keys or non-finite values are removed.
        int v = CURRENT_VERSION;

        String baseTierId = safeString(in.baseTierId());
        int ilvl = sanitizeIlvl(in.itemLevel());
        String rarity = sanitizeRarity(in.rarity());

        // Refine level is clamped to 0..12, so 15 becomes 12 and -3 becomes 0.
        int refineLvl = clamp(in.refine().level(), 0, 12);

        List<ItemRpgData.BaseStats.BaseStatLine> rolledBaseStatsOut = new ArrayList<>();
        Set<String> seenBaseStatKeys = new HashSet<>();
        if (in.baseStats() != null && in.baseStats().rolled() != null) {
            for (ItemRpgData.BaseStats.BaseStatLine s : in.baseStats().rolled()) {
                if (s == null) continue;
                String key = safeString(s.stat());
                if (key.isEmpty()) continue;
                // Set.add returns false for a repeat, so only the first line per stat key is kept.
                if (!seenBaseStatKeys.add(key)) continue;
                double value = s.value();
                // A non-finite base value drops the whole line. A bad bonus or effective value is
                // repaired instead.
                if (Double.isNaN(value) || Double.isInfinite(value)) continue;
                double refineBonus = s.refineBonus();
                double effectiveValue = s.effectiveValue();
                if (Double.isNaN(refineBonus) || Double.isInfinite(refineBonus)) refineBonus = 0.0;
                // A non-positive effective value is also recomputed. For example, value 10, bonus
                // 2 and effective 0 gives 12.
                if (Double.isNaN(effectiveValue) || Double.isInfinite(effectiveValue) || effectiveValue <= 0.0) {
                    effectiveValue = value + refineBonus;
                }
                rolledBaseStatsOut.add(new ItemRpgData.BaseStats.BaseStatLine(key, value, refineBonus, effectiveValue));
            }
        }
        ItemRpgData.BaseStats baseStats = new ItemRpgData.BaseStats(List.copyOf(rolledBaseStatsOut));

        // Negative counts become 0. The opened count also caps how many gems are kept below.
        int opened = Math.max(0, in.sockets().opened());
        int attemptsUsed = Math.max(0, in.sockets().attemptsUsed());

        List<ItemRpgData.Sockets.Gem> gems = new ArrayList<>();
        Set<String> seenGemIds = new HashSet<>();
        for (ItemRpgData.Sockets.Gem g : in.sockets().gems()) {
            if (g == null) continue;
            String id = safeString(g.id());
            String tier = safeString(g.tier());
            // A gem needs both a non-blank id and a non-blank tier after trimming.
            if (id.isEmpty() || tier.isEmpty()) continue;
            if (!seenGemIds.add(id)) continue; // avoid duplicates by id
            List<ItemRpgData.Sockets.GemStat> stats = new ArrayList<>();
            if (g.stats() != null) {
                Set<String> seenStats = new HashSet<>();
                for (ItemRpgData.Sockets.GemStat st : g.stats()) {
                    if (st == null) continue;
                    String k = safeString(st.stat());
                    if (k.isEmpty()) continue;
                    // Stat keys are deduplicated per gem, so two gems may each carry the same
                    // stat.
                    if (!seenStats.add(k)) continue;
                    double val = st.value();
                    if (Double.isNaN(val) || Double.isInfinite(val)) continue;
                    stats.add(new ItemRpgData.Sockets.GemStat(k, val));
                }
            }
            gems.add(new ItemRpgData.Sockets.Gem(id, tier, List.copyOf(stats)));
        }
        // trim list to the number of opened sockets
        if (gems.size() > opened) {
            // Gems keep their input order. For example, opened 2 with three valid gems keeps the
            // first two, and opened 0 removes all gems.
            gems = new ArrayList<>(gems.subList(0, opened));
        }
        ItemRpgData.Sockets sockets = new ItemRpgData.Sockets(opened, attemptsUsed, List.copyOf(gems));

        List<ItemRpgData.Affixes.AffixLine> rolledOut = new ArrayList<>();
        Set<String> seenAffixKeys = new HashSet<>();
        for (ItemRpgData.Affixes.AffixLine a : in.affixes().rolled()) {
            if (a == null) continue;
            String key = safeString(a.key());
            String tier = safeString(a.tier());
            if (key.isEmpty() || tier.isEmpty()) continue;
            if (!seenAffixKeys.add(key)) continue; // avoid duplicates by key
            double value = a.value();
            if (Double.isNaN(value) || Double.isInfinite(value)) continue;
            // The locked flag is copied unchanged.
            rolledOut.add(new ItemRpgData.Affixes.AffixLine(key, tier, value, a.locked()));
        }
        ItemRpgData.Affixes affixes = new ItemRpgData.Affixes(List.copyOf(rolledOut));

        ItemRpgData.Meta rawMeta = in.meta();
        // A null meta becomes all-null longs with an empty category, so the returned record always
        // has a meta.
        ItemRpgData.Meta meta = rawMeta == null
            ? new ItemRpgData.Meta(null, null, null, "")
            : new ItemRpgData.Meta(rawMeta.seed(), rawMeta.createdAtTick(), rawMeta.lastUpdatedAtTick(), safeString(rawMeta.auctionCategory()));

        double rarityMultiplier = in.refine() != null ? in.refine().rarityMultiplier() : 1.0;
        // The multiplier must be positive and finite. Anything else, such as 0, -1 or NaN, reverts
        // to 1.0.
        if (Double.isNaN(rarityMultiplier) || Double.isInfinite(rarityMultiplier) || rarityMultiplier <= 0.0) {
            rarityMultiplier = 1.0;
        }

        return new ItemRpgData(
            v,
            baseTierId,
            ilvl,
            rarity,
            baseStats,
            new ItemRpgData.Refine(refineLvl, rarityMultiplier),
            sockets,
            affixes,
            meta
        );
    }

    private static int sanitizeIlvl(int ilvl) {
        // Levels below 5 become 1 and others round down to a multiple of 5: 4 gives 1, 5 gives 5
        // and 23 gives 20. There is no upper bound.
        if (ilvl <= 1) return 1;
        if (ilvl < 5) return 1;
        return (ilvl / 5) * 5; // round down to a multiple of 5
    }

    private static String sanitizeRarity(String r) {
        String s = safeString(r);
        if (s.isEmpty()) return "common";
        // Matching is exact after trimming, so "Rare" or any unknown value falls back to "common".
        return switch (s) {
            case "common", "magic", "rare", "epic", "legendary", "unique", "mystic" -> s;
            default -> "common";
        };
    }

    private static String safeString(String s) {
        // Maps null to empty and trims whitespace, so blank input counts as empty in the callers'
        // checks.
        return s == null ? "" : s.trim();
    }

    private static int clamp(int v, int min, int max) {
        // Expects min <= max. Values below min return min, and all others are capped at max.
        if (v < min) return min;
        return Math.min(v, max);
    }
}
