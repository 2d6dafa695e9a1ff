/*
 * Serializes a whole auction catalog as one payload: a count, then each AuctionClientEntry field
 * by field. write replaces nulls and out-of-range numbers before encoding. read rebuilds the
 * entries in the same field order into unmodifiable lists. The preview stack is sent behind a
 * boolean flag, so an entry without one costs a single byte there.
 */
package quarito.auction;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record AuctionCatalogSyncPayload(List<AuctionClientEntry> entries) implements class_8710 {
    public static final class_8710.class_9154<AuctionCatalogSyncPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("quarito", "auction_catalog_sync"));

    public static final class_9139<class_9129, AuctionCatalogSyncPayload> CODEC = class_9139.method_56437(
            (buf, payload) -> write(buf, payload),
            AuctionCatalogSyncPayload::read
    );

    /**
     * The count prefix that write emits tells this loop how many entries follow, and List.copyOf
     * makes the result unmodifiable.
     */
    private static AuctionCatalogSyncPayload read(class_9129 buf) {
        int size = buf.method_10816();
        List<AuctionClientEntry> out = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            out.add(readEntry(buf));
        }
        return new AuctionCatalogSyncPayload(List.copyOf(out));
    }

    private static void write(class_9129 buf, AuctionCatalogSyncPayload payload) {
        // A null list is sent as a count of zero, so the receiver gets an empty catalog rather
        // than a failure.
        List<AuctionClientEntry> list = payload.entries() == null ? List.of() : payload.entries();
        buf.method_10804(list.size());
        for (AuctionClientEntry entry : list) {
            writeEntry(buf, entry);
        }
    }

    /**
     * Reads the fields in exactly the order writeEntry writes them. Adding, removing or reordering
     * a field on one side without the other shifts every later read.
     */
    private static AuctionClientEntry readEntry(class_9129 buf) {
        String id = buf.method_19772();
        String itemId = buf.method_19772();
        String displayName = buf.method_19772();
        long buyPriceCopper = buf.method_10792();
        long sellPriceCopper = buf.method_10792();
        int buyAmountPerPrice = buf.method_10816();
        int sellAmountPerPrice = buf.method_10816();
        boolean buyEnabled = buf.readBoolean();
        boolean sellEnabled = buf.readBoolean();
        int maxBuyPerTransaction = buf.method_10816();
        int maxSellPerTransaction = buf.method_10816();
        int maxBuyPerWindow = buf.method_10816();
        long buyWindowSeconds = buf.method_10792();
        String category = buf.method_19772();

        int iconCount = buf.method_10816();
        List<String> icons = new ArrayList<>();
        for (int i = 0; i < iconCount; i++) {
            icons.add(buf.method_19772());
        }

        // Starts as field_8037 so that the entry still gets a non-null stack when the flag is
        // false.
        class_1799 previewStack = class_1799.field_8037;
        boolean hasPreviewStack = buf.readBoolean();
        if (hasPreviewStack) {
            previewStack = class_1799.field_48349.decode(buf);
        }

        return new AuctionClientEntry(
                id,
                itemId,
                displayName,
                buyPriceCopper,
                sellPriceCopper,
                buyAmountPerPrice,
                sellAmountPerPrice,
                buyEnabled,
                sellEnabled,
                maxBuyPerTransaction,
                maxSellPerTransaction,
                maxBuyPerWindow,
                buyWindowSeconds,
                category,
                List.copyOf(icons),
                previewStack
        );
    }

    private static void writeEntry(class_9129 buf, AuctionClientEntry entry) {
        buf.method_10814(safe(entry.id()));
        buf.method_10814(safe(entry.itemId()));
        buf.method_10814(safe(entry.displayName()));

        // Values are clamped on the way out. Negative prices and window values become 0, and
        // per-price amounts and per-transaction limits below 1 become 1, so an entry with
        // buyAmountPerPrice 0 arrives as 1.
        buf.method_10791(Math.max(0L, entry.buyPriceCopper()));
        buf.method_10791(Math.max(0L, entry.sellPriceCopper()));
        buf.method_10804(Math.max(1, entry.buyAmountPerPrice()));
        buf.method_10804(Math.max(1, entry.sellAmountPerPrice()));
        buf.method_52964(entry.buyEnabled());
        buf.method_52964(entry.sellEnabled());
        buf.method_10804(Math.max(1, entry.maxBuyPerTransaction()));
        buf.method_10804(Math.max(1, entry.maxSellPerTransaction()));
        buf.method_10804(Math.max(0, entry.maxBuyPerWindow()));
        buf.method_10791(Math.max(0L, entry.buyWindowSeconds()));
        buf.method_10814(safe(entry.category()));

        // A null icon list is written as a zero count, which reads back as an empty list.
        List<String> icons = entry.iconItemIds() == null ? List.of() : entry.iconItemIds();
        buf.method_10804(icons.size());
        for (String icon : icons) {
            buf.method_10814(safe(icon));
        }

        class_1799 previewStack = entry.previewStack() == null ? class_1799.field_8037 : entry.previewStack();
        // A null stack, or one for which method_7960 is true, sends only a false flag, and read
        // turns that back into field_8037.
        boolean hasPreviewStack = !previewStack.method_7960();
        buf.method_52964(hasPreviewStack);
        if (hasPreviewStack) {
            class_1799.field_48349.encode(buf, previewStack);
        }
    }

    /**
     * Replaces null with an empty string, because every text field is passed to the string writer
     * unconditionally.
     */
    private static String safe(String value) {
        return value == null ? "" : value;
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
