/*
 * Raises a managed stack's max damage from its item's base value by a rarity percentage plus a
 * flat amount for every five item levels.
 */
package quarito.items.durability;

import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_9334;

import quarito.items.data.ItemRpgData;
import quarito.items.nbt.ItemRpgNbt;

/**
 * Applies rarity/level-based durability scaling to managed item instances.
 * Raises the max-damage component and keeps the current damage below the new maximum.
 */
public final class RpgDurabilityService {

    private static final int DURABILITY_PER_ITEM_LEVEL_STEP = 50;

    private RpgDurabilityService() {
    }

    /**
     * Stacks that are null, empty, without RPG data, or whose base is not damageable or has no
     * positive max damage are left as they are. Example: base 250, rarity "rare", level 12 gives
     * 250*0.30=75 plus 12/5=2 steps of 50, so the new max is 425; a damage of 430 is then set to
     * 424.
     */
    public static void apply(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return;
        }

        Optional<ItemRpgData> dataOpt = ItemRpgNbt.read(stack);
        if (dataOpt.isEmpty()) {
            return;
        }

        // The base comes from a stack made from the item, not from this stack, so calling apply
        // again on an already raised stack recomputes from the same base rather than compounding.
        class_1799 baseStack = stack.method_7909().method_7854();
        if (!baseStack.method_7963()) {
            return;
        }

        int baseMaxDamage = baseStack.method_7936();
        if (baseMaxDamage <= 0) {
            return;
        }

        ItemRpgData data = dataOpt.get();
        double rarityBonus = rarityDurabilityBonus(data.rarity());
        int stepIndex = Math.max(0, data.itemLevel() / 5);

        int rarityExtra = (int) Math.round(baseMaxDamage * rarityBonus);
        int stepExtra = stepIndex * DURABILITY_PER_ITEM_LEVEL_STEP;
        int newMaxDamage = Math.max(baseMaxDamage, baseMaxDamage + rarityExtra + stepExtra);

        stack.method_57379(class_9334.field_50072, newMaxDamage);
        if (stack.method_7919() >= newMaxDamage) {
            stack.method_7974(Math.max(0, newMaxDamage - 1));
        }
    }

    /**
     * Null and unrecognized names give 0.0; matching ignores surrounding spaces and case.
     */
    private static double rarityDurabilityBonus(String rarity) {
        if (rarity == null) {
            return 0.0;
        }

        return switch (rarity.trim().toLowerCase()) {
            case "normal", "common" -> 0.0;
            case "magic" -> 0.15;
            case "rare" -> 0.30;
            case "epic" -> 0.50;
            case "legendary" -> 0.75;
            case "unique" -> 1.10;
            case "mystic" -> 1.50;
            default -> 0.0;
        };
    }
}
