/*
 * Twenty-seven-slot sell container whose method_5437 accepts only slot 0 and only stacks that have
 * an auction house sell entry.
 */
package quarito.auction;

import net.minecraft.class_1277;
import net.minecraft.class_1799;

public final class AuctionSellInventory extends class_1277 {
    public static final int SIZE = 27;

    public AuctionSellInventory() {
        super(SIZE);
    }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        return slot == 0 && AuctionHouseService.findSellEntry(stack) != null;
    }
}
