/*
 * Sells every priceable stack in an inventory in one pass and credits the player. Material stacks
 * are merged first so split stacks can fill more whole bundles. Each slot is then priced as an RPG
 * item if it qualifies, otherwise through its auction house sell entry. Items are removed as they
 * are counted, and money is added once at the end.
 */
package quarito.auction;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import quarito.economy.MoneyCostService;
import quarito.items.materials.MaterialLevelMergeService;

public final class AuctionSellAllService {
    private AuctionSellAllService() {
    }

    /**
     * Items are removed only when their price is positive, so a failed call leaves every item in
     * place and adds no money, though the merge pass has already changed the slots.
     */
    public static AuctionResult sellAll(class_3222 player, class_1263 inv) {
        if (player == null) return AuctionResult.fail("Jugador inv\u00e1lido");
        if (inv == null) return AuctionResult.fail("Inventario inv\u00e1lido");

        mergeMaterialStacks(inv);

        long total = 0L;

        // Vender items
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack.method_7960()) continue;

            // Items RPG vendibles si tienen categoría.
            if (AuctionRpgPriceService.isSellableRpgItem(stack)) {
                long price = AuctionRpgPriceService.getSellPrice(stack);
                if (price > 0L) {
                    total += price;
                    stack.method_7934(1);
                    if (stack.method_7960()) inv.method_5447(i, class_1799.field_8037);
                }
                continue;
            }

            // Items normales de la casa de subastas.
            AuctionHouseEntry entry = AuctionHouseService.findSellEntry(stack);
            if (entry == null) continue;

            // Only whole bundles are paid; e.g. 37 items at 10 per price give paidAmount 30 and
            // bundles 3, and 7 stay in the slot.
            int amount = stack.method_7947();
            int amountPerPrice = entry.effectiveSellAmountPerPrice();
            int paidAmount = (amount / amountPerPrice) * amountPerPrice;
            if (paidAmount <= 0) continue;

            long bundles = paidAmount / amountPerPrice;
            long price;

            // Tracked materials are priced by AuctionMaterialLevelPriceService for the paid
            // amount; other items pay the flat entry price per bundle.
            if (AuctionMaterialLevelPriceService.isTrackedMaterial(stack)) {
                price = AuctionMaterialLevelPriceService.getSellPrice(entry, stack, paidAmount);
            } else {
                price = entry.sellPriceCopper() * bundles;
            }

            if (price <= 0L) continue;

            total += price;
            stack.method_7934(paidAmount);
            if (stack.method_7960()) inv.method_5447(i, class_1799.field_8037);
        }

        if (total <= 0L) return AuctionResult.fail("No hay items para vender");

        MoneyCostService.addCopper(player, total);
        return AuctionResult.ok("Venta completada", 0, total);
    }

    /**
     * Pairwise merge in which each slot is the target for all later slots, with both written back
     * after a successful tryMergeInto. The inner loop stops once the target's count reaches
     * method_7914, and method_5431 runs once at the end.
     */
    private static void mergeMaterialStacks(class_1263 inv) {
        if (inv == null) return;

        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 target = inv.method_5438(i);
            if (target.method_7960()) continue;

            for (int j = i + 1; j < inv.method_5439(); j++) {
                class_1799 source = inv.method_5438(j);
                if (source.method_7960()) continue;

                if (!MaterialLevelMergeService.tryMergeInto(target, source)) continue;

                inv.method_5447(i, target);
                if (source.method_7960()) {
                    inv.method_5447(j, class_1799.field_8037);
                } else {
                    inv.method_5447(j, source);
                }

                if (target.method_7947() >= target.method_7914()) break;
            }
        }

        inv.method_5431();
    }
}
