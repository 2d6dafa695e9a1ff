/*
 * Removes an enchantment from a stack once a new item level falls outside the level range stored
 * on that stack by AuctionEnchantNbt, then erases that stored record. removeExpired reads the
 * record and returns early while the level still fits. Otherwise it rebuilds the stack's
 * enchantment map without the recorded id and clears the record.
 */
package quarito.auction.enchant;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

public final class AuctionAppliedEnchantLimitService {
    private AuctionAppliedEnchantLimitService() {
    }

    public static void removeExpired(class_1799 stack, int newItemLevel) {
        if (stack == null || stack.method_7960()) {
            return;
        }

        Optional<AuctionEnchantNbt.Data> limitOpt = AuctionEnchantNbt.read(stack);
        if (limitOpt.isEmpty()) {
            return;
        }

        AuctionEnchantNbt.Data limit = limitOpt.get();
        // Both bounds are inclusive: with minIlvl 10 and maxIlvl 20, level 20 keeps the
        // enchantment and level 21 removes it.
        if (newItemLevel >= limit.minIlvl() && newItemLevel <= limit.maxIlvl()) {
            return;
        }

        // Removal runs before clear because it needs the enchantment id held in the record.
        removeMatchingEnchant(stack, limit.enchantment());
        AuctionEnchantNbt.clear(stack);
    }

    private static void removeMatchingEnchant(class_1799 stack, String enchantmentId) {
        // A null or blank id removes nothing, but removeExpired still clears the record
        // afterwards.
        if (enchantmentId == null || enchantmentId.isBlank()) {
            return;
        }

        class_9304 current = stack.method_57825(class_9334.field_49633, class_9304.field_49385);
        class_9304.class_9305 builder = new class_9304.class_9305(class_9304.field_49385);

        for (Object2IntMap.Entry<class_6880<class_1887>> entry : current.method_57539()) {
            class_6880<class_1887> enchant = entry.getKey();
            int level = entry.getIntValue();

            Optional<class_5321<class_1887>> key = enchant.method_40230();
            // The key's id text must equal the stored string exactly, in "namespace:path" form;
            // entries with no key are always kept.
            if (key.isPresent() && key.get().method_29177().toString().equals(enchantmentId)) {
                continue;
            }

            builder.method_57547(enchant, level);
        }

        // The rebuilt map is written back even when no entry matched.
        stack.method_57379(class_9334.field_49633, builder.method_57549());
    }
}
