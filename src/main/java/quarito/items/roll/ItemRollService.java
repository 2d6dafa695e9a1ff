/*
 * Turns a stack into rolled RPG gear. It clamps the level into the base tier's range, looks up the
 * rarity definition, and draws distinct affixes from the tier's pools, each with a weighted tier
 * and a level-scaled value. It then rolls base stats, writes the assembled data onto the stack and
 * applies durability, returning the same stack. Sockets and refine always start at zero.
 */
package quarito.items.roll;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import net.minecraft.class_1799;
import net.minecraft.class_5819;

import quarito.auction.AuctionRpgPriceService;
import quarito.items.config.ItemsConfigModels;
import quarito.items.data.ItemRpgData;
import quarito.items.durability.RpgDurabilityService;
import quarito.items.nbt.ItemRpgNbt;

public final class ItemRollService {

    private ItemRollService() {}

    public static class_1799 rollNewItem(
            class_1799 stack,
            int itemLevel,
            String rarity,
            ItemsConfigModels.ItemBaseTierDef baseTier,
            ItemsConfigModels.RaritiesConfig raritiesCfg,
            ItemsConfigModels.StatsConfig statsCfg,
            class_5819 rng
    ) {
        if (stack == null || stack.method_7960()) return stack;
        if (baseTier == null || raritiesCfg == null || rng == null) return stack;

        // The requested level is forced into the tier's range, so 120 with a tier range of 10..100
        // becomes 100. With the default step list, ilvl 47 floors to 45, which is step index 9.
        int ilvl = clamp(itemLevel, baseTier.minItemLevel(), baseTier.maxItemLevel());

        // An unknown rarity throws here, uncaught, but only after the null and empty checks have
        // already returned.
        ItemsConfigModels.RarityDef rarityDef = requireRarity(raritiesCfg, rarity);

        int additional = Math.max(0, rarityDef.additionalAffixes());

        // step-based scaling index (scaling always steps-based)
        int stepIndex = ItemLevelStepsService.stepIndexOf(ilvl);

        List<ItemsConfigModels.AffixPoolDef> pool = baseTier.affixPools() == null ? List.of() : baseTier.affixPools();
        if (pool.isEmpty()) {
            additional = 0;
        }

        ArrayList<ItemRpgData.Affixes.AffixLine> affixes = new ArrayList<>();
        HashSet<String> used = new HashSet<>();

        // Each pass refilters the pool, dropping null entries, blank keys and keys already used,
        // so no affix repeats. Once the pool runs dry, fewer lines than additional are produced.
        for (int i = 0; i < additional; i++) {
            List<ItemsConfigModels.AffixPoolDef> remaining = pool.stream()
                    .filter(Objects::nonNull)
                    .filter(p -> p.key() != null && !p.key().isBlank())
                    .filter(p -> !used.contains(p.key()))
                    .toList();

            if (remaining.isEmpty()) break;

            ItemsConfigModels.AffixPoolDef chosen = rollAffixPoolByWeight(remaining, rng);
            if (chosen == null) break;

            used.add(chosen.key());

            // The tier roll and the value roll each get their own generator seeded from
            // rng.method_43055(). This makes rng's consumption order fixed: pool pick, tier seed
            // and value seed for each affix, then the base-stats seed.
            String tier = WeightedRoll.rollKeyByWeights(rarityDef.affixTierWeights(), new Random(rng.method_43055()));
            double rolled = AffixValueService.rollValue(chosen, tier, stepIndex, class_5819.method_43049(rng.method_43055()));

            affixes.add(new ItemRpgData.Affixes.AffixLine(chosen.key(), tier, rolled, false));
        }

        ItemRpgData.Sockets sockets = new ItemRpgData.Sockets(0, 0, List.of());
        ItemRpgData.Refine refine = new ItemRpgData.Refine(0);
        ItemRpgData.Meta meta = new ItemRpgData.Meta(null, null, null,
                AuctionRpgPriceService.resolveCategoryKeyFromItemType(baseTier.itemType()));

        ItemRpgData.BaseStats baseStats = BaseStatsRollService.roll(
                ilvl,
                baseTier.baseStatPools(),
                class_5819.method_43049(rng.method_43055())
        );

        ItemRpgData data = new ItemRpgData(
                ItemRpgNbt.CURRENT_VERSION,
                baseTier.id(),
                ilvl,
                rarity,
                baseStats,
                refine,
                sockets,
                new ItemRpgData.Affixes(List.copyOf(affixes)),
                meta
        );

        // Durability is applied after the write, on the stack that now carries the data.
        ItemRpgNbt.write(stack, data);

        // ✅ bei neu gebautem RPG-Gear: Vanilla-Durability sauber setzen
        RpgDurabilityService.apply(stack);

        return stack;
    }

    private static ItemsConfigModels.AffixPoolDef rollAffixPoolByWeight(
            List<ItemsConfigModels.AffixPoolDef> defs,
            class_5819 rng
    ) {
        int total = 0;
        for (ItemsConfigModels.AffixPoolDef d : defs) total += Math.max(0, d.weight());
        // When every weight is zero or negative, the pick is uniform via method_43048(size).
        // Otherwise, for weights 3, 0, 5, a draw of 3 skips the first two and picks the third, and
        // zero-weight pools are never chosen.
        if (total <= 0) return defs.get(rng.method_43048(defs.size()));

        int r = rng.method_43048(total);
        int acc = 0;
        for (ItemsConfigModels.AffixPoolDef d : defs) {
            int w = Math.max(0, d.weight());
            acc += w;
            if (r < acc) return d;
        }
        return defs.get(0);
    }

    private static int clamp(int v, int min, int max) {
        if (v < min) return min;
        return Math.min(v, max);
    }

    private static ItemsConfigModels.RarityDef requireRarity(ItemsConfigModels.RaritiesConfig cfg, String rarity) {
        ItemsConfigModels.RarityDef d = cfg.rarities().get(rarity);
        if (d == null) throw new IllegalArgumentException("Unknown rarity: " + rarity);
        return d;
    }
}
