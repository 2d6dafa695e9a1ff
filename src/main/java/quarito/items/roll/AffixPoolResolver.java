/*
 * Finds an affix pool on a base tier by exact, case-sensitive key match, returning the first match
 * in list order. It returns null when the tier, key or pool list is missing or nothing matches,
 * and skips null entries and entries without a key.
 */
package quarito.items.roll;

import java.util.List;

import quarito.items.config.ItemsConfigModels;

public final class AffixPoolResolver {
    private AffixPoolResolver() {}

    public static ItemsConfigModels.AffixPoolDef findByKey(ItemsConfigModels.ItemBaseTierDef baseTier, String key) {
        if (baseTier == null || key == null || key.isBlank()) return null;

        List<ItemsConfigModels.AffixPoolDef> pools = baseTier.affixPools();
        if (pools == null || pools.isEmpty()) return null;

        for (ItemsConfigModels.AffixPoolDef p : pools) {
            if (p == null || p.key() == null) continue;
            if (key.equals(p.key())) return p;
        }
        return null;
    }
}
