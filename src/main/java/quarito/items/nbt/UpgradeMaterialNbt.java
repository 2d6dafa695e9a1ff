/*
 * Stores and reads an upgrade material's tier and item-level cap inside an item stack's custom
 * data, under one nested compound. write replaces that compound, read and readTier parse it back,
 * and canUseOn compares a target item level against the stored cap. Tier strings going through
 * write, read, maxItemLevelForTier and displayName are first normalised by safeTier, so unknown or
 * missing tiers become "normal".
 */
package quarito.items.nbt;

import java.util.Locale;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public final class UpgradeMaterialNbt {
    /**
     * Key of the nested compound; the tier and cap keys below live inside it, not at the top level
     * of the custom data.
     */
    private static final String ROOT = "quarito_material";
    private static final String TIER = "tier";
    private static final String MAX_ITEM_LEVEL = "maxItemLevel";

    private UpgradeMaterialNbt() {
    }

    /**
     * Null or empty stacks are ignored silently. Otherwise any previous material compound is
     * replaced whole, with the tier normalised and the cap raised to at least 1: write(stack, "
     * EPIC", 0) stores tier "epic" and maxItemLevel 1.
     */
    public static void write(class_1799 stack, String tier, int maxItemLevel) {
        if (stack == null || stack.method_7960()) {
            return;
        }
        // The custom data is updated through a function of its old value, so other keys already in
        // it are kept; the second argument is the starting value when the stack has none.
        stack.method_57368(
                class_9334.field_49628,
                class_9279.field_49302,
                old -> old.method_57451(nbt -> {
                    class_2487 root = new class_2487();
                    root.method_10582(TIER, safeTier(tier));
                    root.method_10569(MAX_ITEM_LEVEL, Math.max(1, maxItemLevel));
                    nbt.method_10566(ROOT, root);
                })
        );
    }

    /**
     * Returns empty when the stack, the component or the material compound is absent. Both fields
     * are normalised again on read, so a hand-edited tier "Weird" comes back as "normal" and a
     * stored cap of 0 or below comes back as 1.
     */
    public static Optional<Data> read(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return Optional.empty();
        }

        class_9279 component = stack.method_57824(class_9334.field_49628);
        if (component == null) {
            return Optional.empty();
        }

        class_2487 nbt = component.method_57461();
        if (!nbt.method_10545(ROOT)) {
            return Optional.empty();
        }

        class_2487 root = nbt.method_10562(ROOT);
        String tier = safeTier(root.method_10558(TIER));
        int max = Math.max(1, root.method_10550(MAX_ITEM_LEVEL));

        return Optional.of(new Data(tier, max));
    }

    /**
     * Unlike read, this returns the trimmed tier without passing it through safeTier, so an
     * unrecognised stored tier such as "mythic" is returned as is, and a blank tier gives empty
     * instead of "normal".
     */
    public static Optional<String> readTier(class_1799 stack) {
        if (stack == null || stack.method_7960()) return Optional.empty();

        class_9279 comp = stack.method_57824(class_9334.field_49628);
        if (comp == null) return Optional.empty();

        class_2487 nbt = comp.method_57461();
        // 10 is the NBT compound tag type
        if (!nbt.method_10573(ROOT, 10)) return Optional.empty();

        class_2487 root = nbt.method_10562(ROOT);
        String tier = root.method_10558(TIER);
        if (tier == null || tier.isBlank()) return Optional.empty();

        return Optional.of(tier.trim());
    }


    /**
     * A stack with no material data places no restriction and returns true. Otherwise the target
     * level is raised to at least 1 and compared inclusively: a cap of 50 accepts target 50 and
     * rejects 51.
     */
    public static boolean canUseOn(class_1799 material, int targetItemLevel) {
        Optional<Data> opt = read(material);
        if (opt.isEmpty()) {
            return true;
        }
        return Math.max(1, targetItemLevel) <= opt.get().maxItemLevel();
    }

    /**
     * Unknown input falls back through safeTier to "normal" and so to 15, the same value the
     * default branch returns.
     */
    public static int maxItemLevelForTier(String tier) {
        return switch (safeTier(tier)) {
            case "normal" -> 15;
            case "magic" -> 30;
            case "rare" -> 50;
            case "epic" -> 70;
            case "legendary" -> 90;
            case "unique" -> 100;
            default -> 15;
        };
    }

    public static String displayName(String tier) {
        return switch (safeTier(tier)) {
            case "normal" -> "Normal";
            case "magic" -> "Magic";
            case "rare" -> "Rare";
            case "epic" -> "Epic";
            case "legendary" -> "Legendary";
            case "unique" -> "Unique";
            default -> "Normal";
        };
    }

    /**
     * Trims and lower-cases with Locale.ROOT so matching does not depend on the system locale; "
     * Rare " becomes "rare", while null or any name outside the six tiers becomes "normal".
     */
    public static String safeTier(String tier) {
        if (tier == null) {
            return "normal";
        }

        String t = tier.trim().toLowerCase(Locale.ROOT);
        return switch (t) {
            case "normal", "magic", "rare", "epic", "legendary", "unique" -> t;
            default -> "normal";
        };
    }

    public record Data(String tier, int maxItemLevel) {
    }
}
