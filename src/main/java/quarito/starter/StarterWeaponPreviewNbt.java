/*
 * Stores and reads back the tier id that links a weapon preview to the weapon it stands for. mark
 * rewrites the custom data with a flag and the id added; getTierId returns the id, or the empty
 * string when the stack is empty or lacks that compound or string key.
 */
package quarito.starter;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Marks weapon preview stacks with their tier id inside a "quarito" compound in the stack's
 * custom data. Other keys already in that data are kept.
 */
public final class StarterWeaponPreviewNbt {
    private static final String ROOT = "quarito";
    private static final String STARTER_PREVIEW = "starter_weapon_preview";
    private static final String STARTER_TIER_ID = "starter_weapon_tier_id";

    private StarterWeaponPreviewNbt() {
    }

    public static void mark(class_1799 stack, String tierId) {
        if (stack == null || stack.method_7960() || tierId == null || tierId.isBlank()) {
            return;
        }

        // The edited compound is stored back as a new component at the end, so the change lands on
        // the stack whatever the read returned.
        class_2487 nbt = readOrCreate(stack);
        class_2487 root = getOrCreateRoot(nbt);
        root.method_10556(STARTER_PREVIEW, true);
        root.method_10582(STARTER_TIER_ID, tierId);
        nbt.method_10566(ROOT, root);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }

    public static String getTierId(class_1799 stack) {
        class_2487 root = readRoot(stack);
        if (root == null) {
            return "";
        }
        // Type 8 is an NBT string; a key holding another type reads as absent.
        return root.method_10573(STARTER_TIER_ID, 8) ? root.method_10558(STARTER_TIER_ID) : "";
    }

    private static class_2487 readOrCreate(class_1799 stack) {
        class_9279 comp = stack.method_57824(class_9334.field_49628);
        return comp == null ? new class_2487() : comp.method_57461();
    }

    private static class_2487 getOrCreateRoot(class_2487 nbt) {
        // Type 10 is a compound; a "quarito" key of any other type is replaced by a fresh compound
        // when mark writes it back.
        return nbt.method_10573(ROOT, 10) ? nbt.method_10562(ROOT) : new class_2487();
    }

    private static class_2487 readRoot(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return null;
        }

        class_9279 comp = stack.method_57824(class_9334.field_49628);
        if (comp == null) {
            return null;
        }

        class_2487 nbt = comp.method_57461();
        if (!nbt.method_10573(ROOT, 10)) {
            return null;
        }
        return nbt.method_10562(ROOT);
    }
}
