/*
 * Builds the item data to preview for a rarity upgrade without touching the real item. It returns
 * null when the stack is empty or any input or global config is missing. Otherwise it sets the new
 * rarity and, only when the rules neither reroll additional affixes nor disable new-slot-only
 * rolling, rolls affixes for the newly gained slots with the given random source. A missing rules
 * object counts as no reroll with new-slot-only rolling on, so it reaches the roll.
 */
package quarito.screen;

import net.minecraft.class_1799;
import net.minecraft.class_5819;

import quarito.items.config.ItemsConfigModels;
import quarito.items.config.ItemsConfigStore;
import quarito.items.data.ItemRpgData;
import quarito.items.data.ItemRpgDataMutators;
import quarito.items.roll.AffixRollService;

public final class RarityUpgradePreviewService {

    private RarityUpgradePreviewService() {}

    public static ItemRpgData preview(
            class_1799 stackCopy,
            ItemRpgData base,
            String nextRarity,
            ItemsConfigModels.UpgradeRarityConfig cfg,
            class_5819 rng
    ) {
        if (stackCopy == null || stackCopy.method_7960()) return null;
        if (base == null || nextRarity == null || cfg == null) return null;

        ItemsConfigModels.RaritiesConfig raritiesCfg = ItemsConfigStore.rarities();
        ItemsConfigModels.StatsConfig statsCfg = ItemsConfigStore.stats();
        if (raritiesCfg == null || statsCfg == null) return null;

        ItemRpgData out = ItemRpgDataMutators.withRarity(base, nextRarity);

        ItemsConfigModels.UpgradeRarityRules rules = cfg.rules();
        boolean reroll = rules != null && rules.rerollAdditionalAffixes();
        boolean rollOnlyNewSlots = rules == null || rules.rollOnlyNewAffixSlots();

        // A reroll or a full roll is not previewed: the result carries only the rarity change.
        if (reroll) {
            return out;
        }

        if (!rollOnlyNewSlots) {
            return out;
        }

        return AffixRollService.addOnlyNewAffixSlots(
                out,
                stackCopy,
                nextRarity,
                raritiesCfg,
                statsCfg,
                rng
        );
    }
}
