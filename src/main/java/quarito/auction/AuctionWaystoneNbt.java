/*
 * Stores and reads a waystone's rarity and maximum zone level as a compound under the key ROOT
 * inside a stack's class_9334.field_49628 component. write takes the stack's current component, or
 * class_9279.field_49302 when it has none, and puts a fresh compound under ROOT. It then sets the
 * component back from that root, so other keys beside ROOT stay in place. read returns empty
 * unless ROOT holds a compound.
 */
package quarito.auction;

import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public final class AuctionWaystoneNbt {
    private AuctionWaystoneNbt() {}

    public static final String ROOT = "quarito_auction_waystone";

    public record Data(String rarity, int maxZoneLevel) {}

    public static void write(class_1799 stack, String rarity, int maxZoneLevel) {
        if (stack == null || stack.method_7960()) return;
        class_9279 cd = stack.method_57825(class_9334.field_49628, class_9279.field_49302);
        class_2487 root = cd.method_57461();
        class_2487 tag = new class_2487();
        tag.method_10582("rarity", rarity == null ? "" : rarity);
        // Zone levels below 1 are stored as 1, e.g. 0 or -5 becomes 1, and a null rarity is stored
        // as an empty string.
        tag.method_10569("maxZoneLevel", Math.max(1, maxZoneLevel));
        root.method_10566(ROOT, tag);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(root));
    }

    public static Optional<Data> read(class_1799 stack) {
        if (stack == null || stack.method_7960()) return Optional.empty();
        class_9279 cd = stack.method_57824(class_9334.field_49628);
        if (cd == null) return Optional.empty();
        class_2487 root = cd.method_57461();
        // Type id 10 is the NBT compound type, so a value of any other type under ROOT counts as
        // absent.
        if (!root.method_10573(ROOT, 10)) return Optional.empty();
        class_2487 tag = root.method_10562(ROOT);
        // The values are returned as read; the minimum of 1 that write applies is not applied
        // again here.
        return Optional.of(new Data(tag.method_10558("rarity"), tag.method_10550("maxZoneLevel")));
    }
}
