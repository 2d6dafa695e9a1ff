/*
 * Finds a base tier definition in the loaded config by exact id, returning the first match in list
 * order, or null for a blank id, an empty config or no match.
 */
package quarito.items.roll;

import java.util.List;

import quarito.items.config.ItemsConfigModels;
import quarito.items.config.ItemsConfigStore;

public final class ItemBaseTierLookupService {
    private ItemBaseTierLookupService() {}

    public static ItemsConfigModels.ItemBaseTierDef findById(String id) {
        if (id == null || id.isBlank()) return null;

        List<ItemsConfigModels.ItemBaseTierDef> tiers = ItemsConfigStore.baseTiers();
        if (tiers == null || tiers.isEmpty()) return null;

        for (ItemsConfigModels.ItemBaseTierDef tier : tiers) {
            if (tier == null) continue;
            if (!id.equals(tier.id())) continue;
            return tier;
        }

        return null;
    }
}
