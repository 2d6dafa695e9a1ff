/*
 * Decides whether an item stack counts as a forbidden portable container; DeathPenaltyService uses
 * it to clear such stacks. isForbiddenPortableContainer runs a fixed chain of checks. Empty
 * stacks, three allowlisted ids and every block item whose block is class_2480 are exempted first.
 * Otherwise a stack is forbidden if it has a non-empty container or bundle component or legacy
 * inventory keys in custom data. It is also forbidden if it is a block item of one of five listed
 * block classes, or if its registry path names a bag-like word.
 */
package quarito.death;

import java.util.Set;
import java.util.regex.Pattern;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2281;
import net.minecraft.class_2315;
import net.minecraft.class_2325;
import net.minecraft.class_2377;
import net.minecraft.class_2480;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3708;
import net.minecraft.class_7923;
import net.minecraft.class_9276;
import net.minecraft.class_9279;
import net.minecraft.class_9288;
import net.minecraft.class_9334;

public final class PortableContainerDetector {
    private PortableContainerDetector() {
    }

    /**
     * Whole registry paths that count as containers by name alone.
     */
    private static final Set<String> EXACT_PORTABLE_KEYWORDS = Set.of(
            "backpack", "backpacks",
            "bag", "bags",
            "pouch",
            "satchel",
            "rucksack",
            "bundle"
    );

    /**
     * Full namespace:path ids exempted before any content check, even when they hold items.
     */
    private static final Set<String> ALLOWED_PORTABLE_IDS = Set.of(
            "runes:small_rune_pouch",
            "runes:medium_rune_pouch",
            "runes:large_rune_pouch"
    );

    /**
     * A keyword counts only as a separate token bounded by start, end, underscore, hyphen or dot.
     * So iron_backpack and bag.small match, while sandbag and baggage do not.
     */
    private static final Pattern PORTABLE_TOKEN_PATTERN = Pattern.compile(
            "(^|[_\\-.])(backpack|backpacks|bag|bags|pouch|satchel|rucksack|bundle)([_\\-.]|$)"
    );

    /**
     * Exemptions return before any content check, so an allowlisted item or a class_2480 block
     * item is kept whatever it holds.
     */
    public static boolean isForbiddenPortableContainer(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }

        if (isAllowedPortableItem(stack)) {
            return false;
        }

        if (isAllowedShulker(stack)) {
            return false;
        }

        if (hasContainerComponent(stack)) {
            return true;
        }

        if (hasBundleContents(stack)) {
            return true;
        }

        if (hasLegacyInventoryNbt(stack)) {
            return true;
        }

        if (isPortableContainerBlockItem(stack)) {
            return true;
        }

        return looksLikePortableContainerById(stack.method_7909());
    }

    private static boolean isAllowedPortableItem(class_1799 stack) {
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        return ALLOWED_PORTABLE_IDS.contains(id.toString());
    }

    private static boolean isAllowedShulker(class_1799 stack) {
        if (stack.method_7909() instanceof class_1747 blockItem) {
            class_2248 block = blockItem.method_7711();
            return block instanceof class_2480;
        }

        return false;
    }

    private static boolean hasContainerComponent(class_1799 stack) {
        class_9288 component = stack.method_57824(class_9334.field_49622);
        return component != null && component.method_57489().findAny().isPresent();
    }

    private static boolean hasBundleContents(class_1799 stack) {
        class_9276 component = stack.method_57824(class_9334.field_49650);
        return component != null && !component.method_57429();
    }

    /**
     * Checks the top-level keys Items, Inventory and Container, then looks inside BlockEntityTag
     * for Items, inventory or Inventory. Both checks only test whether a key exists.
     */
    private static boolean hasLegacyInventoryNbt(class_1799 stack) {
        class_9279 customData = stack.method_57824(class_9334.field_49628);
        if (customData == null || customData.method_57458()) {
            return false;
        }

        if (customData.method_57450("Items")) {
            return true;
        }

        if (customData.method_57450("Inventory")) {
            return true;
        }

        if (customData.method_57450("Container")) {
            return true;
        }

        if (customData.method_57450("BlockEntityTag")) {
            class_2487 nbt = customData.method_57461();
            class_2487 blockEntityTag = nbt.method_10562("BlockEntityTag");

            if (blockEntityTag.method_10545("Items")) {
                return true;
            }

            if (blockEntityTag.method_10545("inventory")) {
                return true;
            }

            if (blockEntityTag.method_10545("Inventory")) {
                return true;
            }
        }

        return false;
    }

    private static boolean isPortableContainerBlockItem(class_1799 stack) {
        if (stack.method_7909() instanceof class_1747 blockItem) {
            class_2248 block = blockItem.method_7711();

            return block instanceof class_2281
                    || block instanceof class_3708
                    || block instanceof class_2377
                    || block instanceof class_2315
                    || block instanceof class_2325;
        }

        return false;
    }

    /**
     * Only the lower-cased path is tested, so a path such as backpack is forbidden under any
     * namespace.
     */
    private static boolean looksLikePortableContainerById(class_1792 item) {
        class_2960 id = class_7923.field_41178.method_10221(item);
        String path = id.method_12832().toLowerCase();

        if (EXACT_PORTABLE_KEYWORDS.contains(path)) {
            return true;
        }

        if (PORTABLE_TOKEN_PATTERN.matcher(path).find()) {
            return true;
        }

        return false;
    }
}
