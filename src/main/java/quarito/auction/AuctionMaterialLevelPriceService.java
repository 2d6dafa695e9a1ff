/*
 * Prices a sale of a stack whose material level is tracked. The entry's copper sell price is
 * scaled by a configured rate for the stack's average level. Only whole bundles of
 * effectiveSellAmountPerPrice items are paid.
 */
package quarito.auction;

import net.minecraft.class_1799;

import quarito.items.materials.MaterialLevelApplyService;
import quarito.items.materials.MaterialLevelPricingConfigService;
import quarito.items.nbt.MaterialLevelNbt;

public final class AuctionMaterialLevelPriceService {
    private AuctionMaterialLevelPriceService() {
    }

    public static boolean isTrackedMaterial(class_1799 stack) {
        return MaterialLevelApplyService.canApply(stack);
    }

    public static long getSellPrice(AuctionHouseEntry entry, class_1799 stack, int amount) {
        if (entry == null || stack == null || stack.method_7960()) {
            return 0L;
        }
        if (amount <= 0) {
            return 0L;
        }
        if (!isTrackedMaterial(stack)) {
            return 0L;
        }

        int amountPerPrice = entry.effectiveSellAmountPerPrice();
        if (amountPerPrice <= 0) {
            return 0L;
        }

        // Integer division drops any partial bundle: with 10 per price, 25 items pay for 2 bundles
        // and 9 items pay nothing.
        long bundles = amount / amountPerPrice;
        if (bundles <= 0L) {
            return 0L;
        }

        // A stack without a readable average level is priced as level 1.
        int materialLevel = MaterialLevelNbt.readAverageLevel(stack).orElse(1);
        double levelRate = MaterialLevelPricingConfigService.rateForLevel(materialLevel);
        // Example: price 3, rate 1.5 and 2 bundles give 9.0, kept as 9; a rate of 1.25 gives 7.5,
        // which is rounded up to 8.
        return ceilPrice(entry.sellPriceCopper() * levelRate * bundles);
    }

    public static long getSingleTooltipPrice(AuctionHouseEntry entry, class_1799 stack) {
        if (entry == null || stack == null || stack.method_7960()) {
            return 0L;
        }

        int amount = entry.effectiveSellAmountPerPrice();
        // Prices exactly one bundle.
        return getSellPrice(entry, stack, amount);
    }

    private static long ceilPrice(double value) {
        if (value <= 0.0D) {
            return 0L;
        }
        // Caps the product at Long.MAX_VALUE before the cast.
        if (value >= Long.MAX_VALUE) {
            return Long.MAX_VALUE;
        }
        return (long) Math.ceil(value);
    }

}
