/*
 * Server-side buy and sell rules of the auction house, driven by config entries. buy validates the
 * request and sends RPG category ids to buyRpgItem. Otherwise it resolves the entry's item and
 * shrinks the amount by transaction limit, time limit and free space. It then charges copper,
 * delivers in stack-sized chunks and refunds what it could not deliver. findSellEntry picks the
 * entry a stack sells under, which is also how the sell slots decide what to accept.
 */
package quarito.auction;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import quarito.economy.MoneyCostService;
import quarito.inventory.ExtendedInventoryData;
import quarito.inventory.ExtendedInventoryInsertService;
import quarito.inventory.ExtendedInventoryService;
import quarito.leveling.PlayerLevelState;

public final class AuctionHouseService {

    private AuctionHouseService() {
    }

    /**
     * Charges per started bundle, rounding up: with 16 per price and 20 requested, units = 1 + 1 =
     * 2, so the cost is twice the buy price.
     */
    private static long priceForBuy(AuctionHouseEntry entry, int amount) {
        if (entry == null || amount <= 0) return 0L;
        int per = entry.effectiveBuyAmountPerPrice();
        long units = amount / per;
        if ((amount % per) != 0) units += 1L;
        return safeMul(entry.buyPriceCopper(), units);
    }

    /**
     * Pays only for whole bundles, rounding down: with 16 per price, 20 items give 1 unit and 15
     * give 0.
     */
    private static long priceForSell(AuctionHouseEntry entry, int amount) {
        if (entry == null || amount <= 0) return 0L;
        int per = entry.effectiveSellAmountPerPrice();
        long units = amount / per;
        return safeMul(entry.sellPriceCopper(), units);
    }

    /**
     * Items covered by whole sell bundles, e.g. 20 with 16 per price gives 16.
     */
    private static int paidSellAmount(AuctionHouseEntry entry, int amount) {
        if (entry == null || amount <= 0) return 0;
        int per = entry.effectiveSellAmountPerPrice();
        return (amount / per) * per;
    }

    /**
     * Money is taken before delivery, so every failure after charging refunds the undelivered
     * part.
     */
    public static AuctionResult buy(class_3222 player, String entryId, int requestedAmount) {
        if (player == null) return AuctionResult.fail("Jugador inv\u00e1lido");
        if (requestedAmount <= 0) return AuctionResult.fail("Cantidad inv\u00e1lida");

        AuctionRpgCategory rpgCategory = AuctionRpgCategory.fromEntryId(entryId);
        if (rpgCategory != null) {
            return buyRpgItem(player, rpgCategory, requestedAmount);
        }

        AuctionHouseEntry entry = AuctionHouseConfigService.getById(entryId);
        if (entry == null) return AuctionResult.fail("Entrada no encontrada");
        if (!entry.buyEnabled()) return AuctionResult.fail("Este item no se puede comprar");

        class_2960 itemId = class_2960.method_12829(entry.item());
        if (itemId == null || !class_7923.field_41178.method_10250(itemId)) {
            return AuctionResult.fail("Item inv\u00e1lido en config");
        }
        class_1792 item = class_7923.field_41178.method_10223(itemId);

        // A request of 1 or less on a bundled entry becomes one full bundle: with 16 per price, a
        // request of 1 buys 16.
        int requested = requestedAmount;
        if (entry.buyAmountPerPrice() > 1 && requestedAmount <= 1) {
            requested = entry.effectiveBuyAmountPerPrice();
        }

        // From here the amount only shrinks, first by the transaction limit, then by the remaining
        // timed allowance, then by free space.
        int buyAmount = Math.min(requested, entry.effectiveTransactionLimit());
        if (entry.hasTimeLimit()) {
            int remaining = AuctionPurchaseLimitService.remainingAllowed(player, entry);
            if (remaining <= 0) return AuctionResult.fail("L\u00edmite temporal alcanzado");
            buyAmount = Math.min(buyAmount, remaining);
        }
        if (buyAmount <= 0) return AuctionResult.fail("Cantidad inv\u00e1lida");

        class_1799 prototype = AuctionHouseStackFactory.create(entry, item, player);
        ExtendedInventoryData extended = ExtendedInventoryService.get(player);
        // The prototype carries the entry's tier, waystone or enchantment data, so space is
        // measured for the stacks that will actually be inserted.
        int maxBySpace = AuctionInventoryCapacityService.calculateInsertCapacityForCount(player.method_31548(), extended, prototype, buyAmount);
        if (maxBySpace <= 0) return AuctionResult.fail("No tienes espacio en el inventario");
        buyAmount = maxBySpace;

        // The price is computed after the space cap, so the player pays only for what fits.
        long totalCost = priceForBuy(entry, buyAmount);
        if (!MoneyCostService.canPayCopper(player, totalCost)) {
            return AuctionResult.fail("No tienes suficiente dinero");
        }
        boolean charged = MoneyCostService.payCopper(player, totalCost);
        if (!charged) return AuctionResult.fail("No se pudo descontar el dinero");

        int remaining = buyAmount;
        while (remaining > 0) {
            // Chunks are at most the prototype's max stack size, e.g. 100 with a max of 64 goes as
            // 64, then 36.
            int chunk = Math.min(remaining, prototype.method_7914());
            class_1799 stack = AuctionHouseStackFactory.create(entry, item, player, chunk);
            boolean inserted = ExtendedInventoryInsertService.insertIntoPlayerInventory(player.method_31548(), extended, stack);
            // A refused chunk, or one with items left over, ends delivery: the undelivered
            // remainder is refunded at its rounded-up price, and only chunks already delivered
            // count against the time limit and are reported.
            if (!inserted || !stack.method_7960()) {
                long refund = priceForBuy(entry, remaining);
                MoneyCostService.addCopper(player, refund);
                int bought = buyAmount - remaining;
                if (bought <= 0) return AuctionResult.fail("No se pudo entregar el item");
                AuctionPurchaseLimitService.consume(player, entry, bought);
                long spent = priceForBuy(entry, bought);
                return AuctionResult.ok("Compra parcial completada", bought, spent);
            }
            remaining -= chunk;
        }

        // The timed allowance is consumed only after all chunks are delivered.
        AuctionPurchaseLimitService.consume(player, entry, buyAmount);
        return AuctionResult.ok("Compra completada", buyAmount, totalCost);
    }

    private static AuctionResult buyRpgItem(class_3222 player, AuctionRpgCategory category, int requestedAmount) {
        if (player == null) return AuctionResult.fail("Invalid player");
        if (category == null) return AuctionResult.fail("Invalid RPG category");
        if (requestedAmount <= 0) return AuctionResult.fail("Invalid amount");

        // Always exactly one item, priced by category and player level, with levels below 1
        // treated as 1.
        int amount = Math.min(requestedAmount, 1);
        int playerLevel = Math.max(1, PlayerLevelState.get(player).level);
        long totalCost = AuctionRpgPriceService.getBuyPrice(category, playerLevel);
        if (totalCost <= 0L) return AuctionResult.fail("Invalid RPG price");

        // Generated before payment so an empty result fails without charging; insertion that
        // leaves anything behind refunds the full price.
        class_1799 generated = AuctionRpgGenerationService.generateForPlayer(player, category);
        if (generated.method_7960()) return AuctionResult.fail("Failed to generate RPG item");

        ExtendedInventoryData extended = ExtendedInventoryService.get(player);
        int maxBySpace = AuctionInventoryCapacityService.calculateInsertCapacityForCount(player.method_31548(), extended, generated, amount);
        if (maxBySpace <= 0) return AuctionResult.fail("Not enough inventory space");

        if (!MoneyCostService.canPayCopper(player, totalCost)) {
            return AuctionResult.fail("Not enough money");
        }
        boolean charged = MoneyCostService.payCopper(player, totalCost);
        if (!charged) return AuctionResult.fail("Failed to deduct money");

        boolean inserted = ExtendedInventoryInsertService.insertIntoPlayerInventory(player.method_31548(), extended, generated);
        if (!inserted || !generated.method_7960()) {
            MoneyCostService.addCopper(player, totalCost);
            return AuctionResult.fail("Failed to deliver item");
        }

        return AuctionResult.ok("RPG purchase completed", 1, totalCost);
    }

    public static AuctionHouseEntry findSellEntry(class_1799 stack) {
        if (stack == null || stack.method_7960()) return null;

        // Sellable RPG items get a new synthetic entry with id rpg_dynamic_sell rather than one
        // from config.
        if (AuctionRpgPriceService.isSellableRpgItem(stack)) {
            return new AuctionHouseEntry(
                "rpg_dynamic_sell",
                "minecraft:air",
                null,
                0,
                null,
                0,
                0,
                0,
                0,
                null,
                null,
                0L,
                1L,
                1,
                1,
                false,
                true,
                1,
                1,
                0,
                0L
            );
        }

        // Enchantment entries are tried first because an entry without one matches every plain
        // stack of its item and could otherwise win.
        AuctionHouseEntry enchantmentEntry = findMatchingEnchantedBookSellEntry(stack);
        if (enchantmentEntry != null) {
            return enchantmentEntry;
        }

        for (AuctionHouseEntry entry : AuctionHouseConfigService.getByItem(stack.method_7909())) {
            if (entry == null || !entry.sellEnabled()) continue;
            if (AuctionHouseStackFactory.matches(entry, stack)) {
                return entry;
            }
        }
        return null;
    }

    private static AuctionHouseEntry findMatchingEnchantedBookSellEntry(class_1799 stack) {
        if (stack == null || stack.method_7960()) return null;

        for (AuctionHouseEntry entry : AuctionHouseConfigService.getByItem(stack.method_7909())) {
            if (entry == null || !entry.sellEnabled() || !entry.hasEnchantment()) continue;
            if (AuctionHouseStackFactory.matches(entry, stack)) {
                return entry;
            }
        }
        return null;
    }

    private static long safeMul(long a, long b) {
        // Any non-positive factor gives 0, and an overflowing product saturates: for a =
        // Long.MAX_VALUE / 2 + 1 and b = 2 the result is Long.MAX_VALUE, not a wrapped value.
        if (a <= 0L || b <= 0L) return 0L;
        if (a > Long.MAX_VALUE / b) return Long.MAX_VALUE;
        return a * b;
    }

    private static AuctionResult sellRpgItem(class_3222 player, class_1799 stackInSlot, int requestedAmount) {
        if (!AuctionRpgPriceService.isSellableRpgItem(stackInSlot)) {
            return AuctionResult.fail("Este item RPG no se puede vender");
        }

        // The request is capped by the stack count and then by 1, so a non-positive request fails;
        // one item is removed from the given stack before the copper is added.
        int sellAmount = Math.min(requestedAmount, stackInSlot.method_7947());
        sellAmount = Math.min(sellAmount, 1);
        if (sellAmount <= 0) return AuctionResult.fail("Cantidad inv\u00e1lida");

        long totalGain = AuctionRpgPriceService.getSellPrice(stackInSlot);
        if (totalGain <= 0L) return AuctionResult.fail("La venta no genera dinero");

        stackInSlot.method_7934(1);
        MoneyCostService.addCopper(player, totalGain);
        return AuctionResult.ok("Venta RPG completada", 1, totalGain);
    }
}
