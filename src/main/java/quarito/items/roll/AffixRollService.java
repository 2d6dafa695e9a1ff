/*
 * Tops up an item's rolled affix lines to the count its new rarity calls for, without rerolling
 * the lines it already has. It resolves the base tier from the stack and item level, picks unused
 * affix pools by weight, draws a tier name from the rarity's tier weights and a value from
 * AffixValueService. It then returns data built with the existing plus appended lines. Missing
 * inputs or config return the data unchanged.
 */
package quarito.items.roll;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_1799;
import net.minecraft.class_5819;

import quarito.items.config.ItemsConfigModels;
import quarito.items.data.ItemRpgData;
import quarito.items.data.ItemRpgDataMutators;

public final class AffixRollService {
    private AffixRollService() {
    }

    public static ItemRpgData addOnlyNewAffixSlots(
            ItemRpgData data,
            class_1799 stack,
            String newRarity,
            ItemsConfigModels.RaritiesConfig raritiesCfg,
            ItemsConfigModels.StatsConfig statsCfg,
            class_5819 rng
    ) {
        // Every early exit hands back the input object as it came in, including null when data is
        // null.
        if (data == null || stack == null || stack.method_7960()) {
            return data;
        }

        if (newRarity == null || newRarity.isBlank()) {
            return data;
        }

        if (raritiesCfg == null || raritiesCfg.rarities() == null) {
            return data;
        }

        if (rng == null) {
            return data;
        }

        ItemsConfigModels.RarityDef rarityDef = raritiesCfg.rarities().get(newRarity);
        if (rarityDef == null) {
            return data;
        }

        int existing = (data.affixes() == null || data.affixes().rolled() == null)
                ? 0
                : data.affixes().rolled().size();

        // additionalAffixes is treated as the total wanted, not as a number to add: with 1
        // existing line and additionalAffixes 3, toAdd is 2; with 4 existing lines nothing is
        // added and none are removed.
        int desiredTotal = Math.max(0, rarityDef.additionalAffixes());
        if (existing >= desiredTotal) {
            return data;
        }

        int toAdd = desiredTotal - existing;
        if (toAdd <= 0) {
            return data;
        }

        ItemsConfigModels.ItemBaseTierDef baseTier = ItemBaseTierResolver.resolveFor(stack, data.itemLevel());
        if (baseTier == null || baseTier.affixPools() == null || baseTier.affixPools().isEmpty()) {
            return data;
        }

        // Computed once from the item level and passed to every value roll in the loop, so all new
        // lines use the same step.
        int stepIndex = ItemLevelStepsService.stepIndexOf(data.itemLevel());

        ArrayList<ItemRpgData.Affixes.AffixLine> out = new ArrayList<>();
        if (data.affixes() != null && data.affixes().rolled() != null) {
            out.addAll(data.affixes().rolled());
        }

        // Keys already on the item are collected so no pool is used twice; each new pick is added
        // to this set inside the loop.
        Set<String> usedKeys = out.stream()
                .map(ItemRpgData.Affixes.AffixLine::key)
                .filter(Objects::nonNull)
                .collect(Collectors.toSet());

        // Pools are refiltered on each pass because the used set grows; once every keyed pool is
        // used, the loop stops early and the item ends with fewer lines than desired.
        for (int i = 0; i < toAdd; i++) {
            List<ItemsConfigModels.AffixPoolDef> remaining = baseTier.affixPools().stream()
                    .filter(Objects::nonNull)
                    .filter(p -> p.key() != null && !p.key().isBlank())
                    .filter(p -> !usedKeys.contains(p.key()))
                    .toList();

            if (remaining.isEmpty()) {
                break;
            }

            ItemsConfigModels.AffixPoolDef selected = rollAffixPoolByWeight(remaining, rng);
            if (selected == null) {
                break;
            }

            usedKeys.add(selected.key());

            // Separate random sources seeded from rng serve the tier and value rolls, so each of
            // these draws advances rng by exactly one long.
            String tier = WeightedRoll.rollKeyByWeights(rarityDef.affixTierWeights(), new Random(rng.method_43055()));
            double value = AffixValueService.rollValue(selected, tier, stepIndex, class_5819.method_43049(rng.method_43055()));

            out.add(new ItemRpgData.Affixes.AffixLine(selected.key(), tier, value, false));
        }

        return ItemRpgDataMutators.withAffixes(data, out);
    }

    /**
     * Negative weights count as 0. With weights 1, 0, 3 the total is 4 and r is 0 to 3: r = 0
     * picks the first pool, r = 1, 2 or 3 the third, and the zero-weight pool is never picked. If
     * no weight is positive, a uniform choice is made instead.
     */
    private static ItemsConfigModels.AffixPoolDef rollAffixPoolByWeight(
            List<ItemsConfigModels.AffixPoolDef> defs,
            class_5819 rng
    ) {
        int total = 0;
        for (ItemsConfigModels.AffixPoolDef def : defs) {
            total += Math.max(0, def.weight());
        }

        if (total <= 0) {
            return defs.get(rng.method_43048(defs.size()));
        }

        int r = rng.method_43048(total);
        int acc = 0;

        for (ItemsConfigModels.AffixPoolDef def : defs) {
            int w = Math.max(0, def.weight());
            acc += w;
            if (r < acc) {
                return def;
            }
        }

        return defs.get(0);
    }
}
