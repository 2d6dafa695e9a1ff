package quarito.items.crafting;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_7225;
import net.minecraft.class_7710;
import net.minecraft.class_9694;
import net.minecraft.class_9695;

import quarito.items.nbt.UpgradeMaterialNbt;

/**
 * Crafting recipe for upgrading material_upgrade tiers by combining 9 items.
 *
 * Pattern:
 *   9 identical materials (UPGRADE_MATERIAL) tier X -> 1 material tier X+1
 *
 * For safety, we only treat this as a valid craft if:
 *  - exactly 9 slots are filled
 *  - all inputs share the same material type (item id)
 *  - all inputs share the same tier
 *  - tier is in the material tier order and below the max tier
 *
 * Tier order:
 *   normal -> magic -> rare -> epic -> legendary -> unique
 */
public final class MaterialUpgradeCraftingRecipe extends class_1852 {

    private static final List<String> TIERS = List.of("normal", "magic", "rare", "epic", "legendary", "unique");

    public MaterialUpgradeCraftingRecipe(class_7710 category) {
        super(category);
    }

    public boolean matches(class_9694 input, class_1937 world) {
        return buildOutput(input).isPresent();
    }

    public class_1799 craft(class_9694 input, class_7225.class_7874 lookup) {
        return buildOutput(input).orElse(class_1799.field_8037);
    }

    private Optional<class_1799> buildOutput(class_9694 input) {
        // Must be a full shaped 3x3 (use all 9 slots).
        // This prevents "3x3 with holes" style inputs from working.

        class_1799 first = class_1799.field_8037;
        String firstTier = null;
        int usedSlots = 0;

        for (int i = 0; i < input.method_59983(); i++) {
            class_1799 st = input.method_59984(i);
            if (st.method_7960()) continue;

            Optional<UpgradeMaterialNbt.Data> matOpt = UpgradeMaterialNbt.read(st);
            if (matOpt.isEmpty()) return Optional.empty();

            // The order check sees the result of safeTier, not the raw stored tier.
            String tier = UpgradeMaterialNbt.safeTier(matOpt.get().tier());
            int idx = TIERS.indexOf(tier);
            // An unknown tier or "unique" (index 5 = size-1) is rejected, so the TIERS.get(... + 1)
            // below never reads past the end. For example, "legendary" (index 4) becomes "unique".
            if (idx < 0 || idx >= TIERS.size() - 1) return Optional.empty(); // invalid or max tier

            if (first.method_7960()) {
                first = st;
                firstTier = tier;
            } else {
                // All nine must pass method_7984 against the first stack and share one tier. Any
                // mismatch rejects the whole grid.
                if (!class_1799.method_7984(first, st)) return Optional.empty();
                if (!firstTier.equals(tier)) return Optional.empty();
            }

            usedSlots++;
        }

        // Nine non-empty slots are required. A 3x3 grid with one empty slot counts eight and
        // fails.
        if (usedSlots != 9) return Optional.empty();
        if (first.method_7960() || firstTier == null) return Optional.empty();

        String nextTier = TIERS.get(TIERS.indexOf(firstTier) + 1);
        class_1799 out = new class_1799(first.method_7909(), 1);
        // The output gets only the next tier and that tier's max item level. Nothing else from the
        // inputs is copied. The result depends on the input alone, so no world is needed, unlike
        // the gem recipe.
        UpgradeMaterialNbt.write(out, nextTier, UpgradeMaterialNbt.maxItemLevelForTier(nextTier));
        return Optional.of(out);
    }

    @Override
    public boolean method_8113(int width, int height) {
        // Require full footprint (3x3) so 1 craft consumes 9 (1 per slot).
        return width * height >= 9;
    }

    @Override
    public class_1865<?> method_8119() {
        return ModSpecialRecipes.MATERIAL_UPGRADE_SERIALIZER;
    }

    // -------- Overloads for the generic recipe input type; they delegate to the typed methods --------

    public class_1799 method_8116(class_9695 input, class_7225.class_7874 lookup) {
        return craft((class_9694) (Object) input, lookup);
    }

    public boolean method_8115(class_9695 input, class_1937 world) {
        return matches((class_9694) (Object) input, world);
    }
}
