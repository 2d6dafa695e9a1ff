/*
 * Plain mutable holder that Gson fills from material_level_pricing.json, with one field per JSON
 * key.
 */
package quarito.items.materials;

import java.util.List;

public final class MaterialLevelPricingModels {
    private MaterialLevelPricingModels() {
    }

    public static final class Config {
        public List<String> enabledItems;
        public String rateMode;
        public double percentPerLevel;
        public int maxLevel;
    }
}
