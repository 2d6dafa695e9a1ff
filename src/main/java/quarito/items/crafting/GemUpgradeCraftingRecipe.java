package quarito.items.crafting;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_5819;
import net.minecraft.class_7225;
import net.minecraft.class_7710;
import net.minecraft.class_9694;
import net.minecraft.class_9695;

import quarito.items.gems.GemRollService;
import quarito.items.nbt.GemNbt;

/**
 * Crafting recipe for upgrading gem tiers by combining 9 items.
 *
 * Pattern:
 *   9 identical gems X(T) -> 1 gem X(T+1)
 *
 * Upgrade chain:
 *   G1 -> G2 -> G3 -> G4 -> G5
 *   G5 -> (stop)   // max tier is rejected as input
 *
 * Uses shaped footprint (3x3) so one "craft" consumes exactly 9 gems.
 */
public final class GemUpgradeCraftingRecipe extends class_1852 {

    private static final List<String> TIERS = List.of("G1", "G2", "G3", "G4", "G5");

    public GemUpgradeCraftingRecipe(class_7710 category) {
        super(category);
    }

    public boolean matches(class_9694 input, class_1937 world) {
        // craft gets no world, so the world is kept here for the gem roll. Without an earlier
        // matches call, craft uses a fresh random source.
        this.lastWorld = world;
        return buildOutput(input, world).isPresent();
    }

    // Uses the world remembered by the last matches call for the gem roll.
    public class_1799 craft(class_9694 input, class_7225.class_7874 lookup) {
        return buildOutput(input, this.lastWorld).orElse(class_1799.field_8037);
    }

    private class_1937 lastWorld;

    private Optional<class_1799> buildOutput(class_9694 input, class_1937 world) {
        class_1799 first = class_1799.field_8037;
        String firstTier = null;
        int usedSlots = 0;

        for (int i = 0; i < input.method_59983(); i++) {
            class_1799 st = input.method_59984(i);
            if (st.method_7960()) continue;

            Optional<GemNbt.GemRoll> gemOpt = GemNbt.read(st);
            if (gemOpt.isEmpty()) return Optional.empty();

            String tier = gemOpt.get().tier();
            int idx = TIERS.indexOf(tier);
            // indexOf returns -1 for an unknown tier. The last index is rejected so the
            // TIERS.get(... + 1) below stays in range: G5 has index 4, which equals size-1.
            if (idx < 0 || idx >= TIERS.size() - 1) return Optional.empty(); // invalid or max tier

            if (first.method_7960()) {
                first = st;
                firstTier = tier;
            } else {
                // Every stack must pass method_7984 against the first one and carry the same tier.
                // The first mismatch ends the check.
                if (!class_1799.method_7984(first, st)) return Optional.empty();
                if (!firstTier.equals(tier)) return Optional.empty();
            }

            usedSlots++;
        }

        // Exactly nine non-empty slots are needed. Eight fail, and so do ten or more in a larger
        // grid.
        if (usedSlots != 9) return Optional.empty();
        if (first.method_7960() || firstTier == null) return Optional.empty();

        String nextTier = TIERS.get(TIERS.indexOf(firstTier) + 1);
        // The output keeps only the item of the first stack. The stat roll is new for the next
        // tier, and no input roll carries over.
        class_1799 out = new class_1799(first.method_7909(), 1);

        class_5819 rng = (world != null ? world.method_8409() : class_5819.method_43047());
        GemNbt.GemRoll roll = GemRollService.rollGemOfTier(nextTier, rng);
        GemNbt.write(out, roll);

        return Optional.of(out);
    }

    @Override
    public boolean method_8113(int width, int height) {
        // Require full footprint (3x3) so 1 craft consumes 9 (1 per slot).
        return width * height >= 9;
    }

    @Override
    public class_1865<?> method_8119() {
        return ModSpecialRecipes.GEM_UPGRADE_SERIALIZER;
    }

    // -------- Overloads for the generic recipe input type; they delegate to the typed methods --------

    public class_1799 method_8116(class_9695 input, class_7225.class_7874 lookup) {
        return craft((class_9694) (Object) input, lookup);
    }

    public boolean method_8115(class_9695 input, class_1937 world) {
        return matches((class_9694) (Object) input, world);
    }
}
