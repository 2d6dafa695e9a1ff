/*
 * Rebuilds an item's rolled affix lines for a move to a new item level while keeping each value's
 * relative position within its range. For each line, it looks up the affix pool in the next base
 * tier and resolves that tier's value range at the current and the next item-level step. It then
 * remaps the value between the two ranges by percentile. Lines with no pool or range pass through
 * unchanged, and null lines are dropped.
 */
package quarito.items.upgrade;

import java.util.ArrayList;
import java.util.List;

import quarito.items.config.ItemsConfigModels;
import quarito.items.data.ItemRpgData;
import quarito.items.roll.AffixPoolResolver;
import quarito.items.roll.AffixValueService;
import quarito.items.roll.ItemLevelStepsService;

public final class AffixValueRecalculationService {

    private AffixValueRecalculationService() {}

    public static ItemRpgData.Affixes recalculateForItemLevelUpgrade(
            ItemRpgData data,
            int nextIlvl,
            ItemsConfigModels.ItemBaseTierDef nextBaseTier
    ) {
        // Null data, or an item with no rolled lines, yields an empty affix list rather than null.
        if (data == null) return new ItemRpgData.Affixes(List.of());

        ItemRpgData.Affixes affixes = data.affixes();
        List<ItemRpgData.Affixes.AffixLine> rolled = affixes != null && affixes.rolled() != null
                ? affixes.rolled()
                : List.of();

        if (rolled.isEmpty()) {
            return new ItemRpgData.Affixes(List.of());
        }

        // Item levels below 1 are clamped to 1 before the step lookup, so zero or negative levels
        // use the first level's step.
        int currentStep = ItemLevelStepsService.stepIndexOf(Math.max(1, data.itemLevel()));
        int nextStep = ItemLevelStepsService.stepIndexOf(Math.max(1, nextIlvl));

        ArrayList<ItemRpgData.Affixes.AffixLine> out = new ArrayList<>(rolled.size());

        for (ItemRpgData.Affixes.AffixLine line : rolled) {
            if (line == null) continue;

            // Both the old and the new range come from the pool in the next base tier, looked up
            // at different steps.
            ItemsConfigModels.AffixPoolDef poolDef = AffixPoolResolver.findByKey(nextBaseTier, line.key());
            if (poolDef == null) {
                out.add(line);
                continue;
            }

            AffixValueService.ResolvedRange oldRange = AffixValueService.resolveRangeFor(poolDef, line.tier(), currentStep);
            AffixValueService.ResolvedRange newRange = AffixValueService.resolveRangeFor(poolDef, line.tier(), nextStep);

            if (oldRange == null || newRange == null) {
                out.add(line);
                continue;
            }

            double newValue = AffixValueService.remapByPercentile(line.value(), oldRange, newRange);
            out.add(new ItemRpgData.Affixes.AffixLine(
                    line.key(),
                    line.tier(),
                    newValue,
                    line.locked()
            ));
        }

        // The output never holds null lines because they are skipped above, which matters because
        // List.copyOf rejects nulls; the result is unmodifiable.
        return new ItemRpgData.Affixes(List.copyOf(out));
    }
}
