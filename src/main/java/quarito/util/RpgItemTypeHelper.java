/*
 * Decides from an item's stored RPG data whether it counts as armor, by searching its auction
 * category and base tier id for armor words.
 */
package quarito.util;

import java.util.Optional;

import net.minecraft.class_1799;

import quarito.items.data.ItemRpgData;
import quarito.items.nbt.ItemRpgNbt;

public final class RpgItemTypeHelper {

    private RpgItemTypeHelper() {
    }

    /**
     * Null or empty stacks, and stacks without readable RPG data, are never armor.
     */
    public static boolean isRpgArmor(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;

        Optional<ItemRpgData> dataOpt = ItemRpgNbt.read(stack);
        if (dataOpt.isEmpty()) return false;

        ItemRpgData data = dataOpt.get();

        // A missing meta or category becomes an empty string, so the key never contains the text
        // "null". Trimming and lowercasing make the match ignore case.
        String category = data.meta() != null && data.meta().auctionCategory() != null
                ? data.meta().auctionCategory().trim().toLowerCase()
                : "";

        String baseTierId = data.baseTierId() == null
                ? ""
                : data.baseTierId().trim().toLowerCase();

        // Joining the two fields with a space lets one substring search cover both; e.g. category
        // "gear" and tier "Iron_Helmet" give "gear iron_helmet", which contains "helmet" and
        // returns true.
        String key = category + " " + baseTierId;

        return key.contains("head")
                || key.contains("helmet")
                || key.contains("chest")
                || key.contains("legs")
                || key.contains("boot")
                || key.contains("boots")
                || key.contains("feet")
                || key.contains("armor")
                || key.contains("shield");
    }
}
