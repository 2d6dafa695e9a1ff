/*
 * Client-side copy of one auction entry as sent in the catalog payload, with helpers that pick a
 * rotating icon and a preview stack.
 */
package quarito.auction;

import java.util.List;

import net.minecraft.class_1799;

public record AuctionClientEntry(
        String id,
        String itemId,
        String displayName,
        long buyPriceCopper,
        long sellPriceCopper,
        int buyAmountPerPrice,
        int sellAmountPerPrice,
        boolean buyEnabled,
        boolean sellEnabled,
        int maxBuyPerTransaction,
        int maxSellPerTransaction,
        int maxBuyPerWindow,
        long buyWindowSeconds,
        String category,
        List<String> iconItemIds,
        class_1799 previewStack
) {
    public String iconItemId(long tick) {
        if (iconItemIds == null || iconItemIds.isEmpty()) {
            return itemId;
        }

        // The icon advances every 40 ticks and wraps around. With three icons, tick 100 gives
        // 100/40 = 2, so index 2, and tick 130 gives 3 % 3 = 0.
        int index = (int) ((tick / 40L) % iconItemIds.size());
        return iconItemIds.get(index);
    }

    /**
     * Hands out the result of method_7972 rather than the stored stack, or field_8037 when there
     * is none.
     */
    public class_1799 safePreviewStack() {
        if (previewStack == null || previewStack.method_7960()) {
            return class_1799.field_8037;
        }

        return previewStack.method_7972();
    }
}
