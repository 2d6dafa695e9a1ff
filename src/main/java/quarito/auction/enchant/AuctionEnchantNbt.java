/*
 * Reads, writes and clears one enchant-limit record kept as a compound under ROOT inside the
 * stack's class_9334.field_49628 component. writeBook builds the compound and stores it. read
 * rebuilds a Data from it, and clear deletes it. Other keys in that component are carried over, so
 * the record can sit beside other data.
 */
package quarito.auction.enchant;

import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Stores enchant constraints on enchant books.
 *
 * All keys are scoped under a single root compound.
 *
 * Compound shape:
 * root.quarito_auction_enchant = {
 *   enchantment: "<namespace:path>",
 *   enchantDisplayName: "<Enchant Name>",
 *   tier: <int>,
 *   minIlvl: <int>,
 *   maxIlvl: <int>
 * }
 */
public final class AuctionEnchantNbt {
    public static final String ROOT = "quarito_auction_enchant";

    private AuctionEnchantNbt() {
    }

    /**
     * No check keeps minIlvl at or below maxIlvl; callers compare a level against both bounds as
     * given.
     */
    public record Data(String enchantment, String enchantDisplayName, int tier, int minIlvl, int maxIlvl) {
    }

    public static void writeBook(class_1799 stack,
                                 String enchantment,
                                 String enchantDisplayName,
                                 int tier,
                                 int minIlvl,
                                 int maxIlvl) {
        if (stack == null || stack.method_7960()) {
            return;
        }

        // Starts from the stack's existing compound, or the default when none is present, so keys
        // other than ROOT stay in place.
        class_2487 nbt = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();

        class_2487 root = new class_2487();
        // Null names are stored as empty strings, so read gives back "" for them.
        root.method_10582("enchantment", enchantment == null ? "" : enchantment);
        root.method_10582("enchantDisplayName", enchantDisplayName == null ? "" : enchantDisplayName);
        root.method_10569("tier", tier);
        root.method_10569("minIlvl", minIlvl);
        root.method_10569("maxIlvl", maxIlvl);

        // Any earlier record under ROOT is replaced as a whole.
        nbt.method_10566(ROOT, root);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }

    public static Optional<Data> read(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return Optional.empty();
        }

        class_9279 comp = stack.method_57824(class_9334.field_49628);
        if (comp == null) {
            return Optional.empty();
        }

        class_2487 nbt = comp.method_57461();
        // Only a ROOT entry of tag type 10 counts as a record; a ROOT of any other type reads as
        // absent.
        if (!nbt.method_10573(ROOT, 10)) {
            return Optional.empty();
        }

        class_2487 root = nbt.method_10562(ROOT);

        return Optional.of(new Data(
                root.method_10558("enchantment"),
                root.method_10558("enchantDisplayName"),
                root.method_10550("tier"),
                root.method_10550("minIlvl"),
                root.method_10550("maxIlvl")
        ));
    }

    public static void clear(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return;
        }

        class_9279 comp = stack.method_57824(class_9334.field_49628);
        if (comp == null) {
            return;
        }

        class_2487 nbt = comp.method_57461();
        nbt.method_10551(ROOT);

        // When ROOT was the only key, the whole component is removed instead of storing an empty
        // compound.
        if (nbt.method_33133()) {
            stack.method_57381(class_9334.field_49628);
        } else {
            stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        }
    }
}
