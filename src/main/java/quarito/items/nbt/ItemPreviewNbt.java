/*
 * Reads and writes preview flags in the "quarito" compound of a stack's custom data component,
 * which may also hold other keys. Every writer reads the current custom data, takes the existing
 * root or a new one, changes its keys, puts the root back and sets the component again. Readers
 * return false, 0 or an empty string when the component or root is missing. The preview kind is a
 * single string key, so a stack is at most one kind of preview, and clearPreviewFlags removes only
 * the five preview keys.
 */
package quarito.items.nbt;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Хелпер для флагов «предпросмотра» предмета в CUSTOM_DATA.
 *
 * Ключи в ROOT = "quarito":
 *   hide_base_stats_exact  (byte)  — для ilvl-preview
 *   hide_affixes_exact     (byte)
 *   preview_next_ilvl      (int)   — следующий уровень предмета
 *   preview_next_rarity    (string)— следующая редкость
 *   preview_kind           (string)— "item_level" | "rarity"
 */
public final class ItemPreviewNbt {
    /**
     * Shared root name: getOrCreateRoot reuses an existing compound, so unrelated keys stored
     * under it survive these writes.
     */
    private static final String ROOT              = "quarito";

    private static final String HIDE_BASE_STATS_EXACT = "hide_base_stats_exact";
    private static final String HIDE_AFFIXES_EXACT    = "hide_affixes_exact";

    private static final String PREVIEW_NEXT_ILVL   = "preview_next_ilvl";
    private static final String PREVIEW_KIND        = "preview_kind";
    private static final String PREVIEW_NEXT_RARITY = "preview_next_rarity";

    private static final String KIND_ITEM_LEVEL = "item_level";
    private static final String KIND_RARITY     = "rarity";

    private ItemPreviewNbt() {
    }

    /**
     * ILVL-PREVIEW: помечает стак как превью уровня предмета и скрывает точные базовые статы.
     */
    public static void markItemLevelPreview(class_1799 stack, int nextIlvl) {
        if (stack == null || stack.method_7960()) {
            return;
        }
        class_2487 nbt = readOrCreate(stack);
        class_2487 root = getOrCreateRoot(nbt);
        // Also forces exact base stats hidden; the affix flag and any earlier preview_next_rarity
        // are left as they were.
        root.method_10556(HIDE_BASE_STATS_EXACT, true);
        root.method_10582(PREVIEW_KIND, KIND_ITEM_LEVEL);
        // Levels below 1 are stored as 1, so a marked stack never reads back 0 here.
        root.method_10569(PREVIEW_NEXT_ILVL, Math.max(1, nextIlvl));
        // Needed because getOrCreateRoot may return a new compound that is not yet attached to
        // nbt.
        nbt.method_10566(ROOT, root);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }

    /**
     * RARITY-PREVIEW: помечает стак как превью редкости и записывает следующую редкость.
     */
    public static void markAsRarityPreview(class_1799 stack, String nextRarity) {
        if (stack == null || stack.method_7960()) {
            return;
        }
        class_2487 nbt = readOrCreate(stack);
        class_2487 root = getOrCreateRoot(nbt);

        // Overwrites any earlier item_level kind; the hide flags are not touched.
        root.method_10582(PREVIEW_KIND, KIND_RARITY);

        // Следующая редкость пишется, только если она задана
        if (nextRarity != null && !nextRarity.isBlank()) {
            // Stored trimmed and lowercased, so " Epic " becomes "epic"; a null or blank value
            // leaves any earlier next rarity in place.
            root.method_10582(PREVIEW_NEXT_RARITY, nextRarity.trim().toLowerCase());
        }

        nbt.method_10566(ROOT, root);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }

    /**
     * Changes only this flag; the preview kind and next values stay.
     */
    public static void setHideExactBaseStats(class_1799 stack, boolean hide) {
        if (stack == null || stack.method_7960()) {
            return;
        }
        class_2487 nbt = readOrCreate(stack);
        class_2487 root = getOrCreateRoot(nbt);
        root.method_10556(HIDE_BASE_STATS_EXACT, hide);
        nbt.method_10566(ROOT, root);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }

    /**
     * Changes only the affix flag, leaving the base-stat flag and the preview kind as they are.
     */
    public static void setHideExactAffixes(class_1799 stack, boolean hide) {
        if (stack == null || stack.method_7960()) {
            return;
        }
        class_2487 nbt = readOrCreate(stack);
        class_2487 root = getOrCreateRoot(nbt);
        root.method_10556(HIDE_AFFIXES_EXACT, hide);
        nbt.method_10566(ROOT, root);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }

    /** true → скрыть точные базовые статы. */
    public static boolean shouldHideExactBaseStats(class_1799 stack) {
        class_2487 root = readRoot(stack);
        // Reports false when no root exists.
        return root != null && root.method_10577(HIDE_BASE_STATS_EXACT);
    }

    /** true → скрыть точные аффиксы. */
    public static boolean shouldHideExactAffixes(class_1799 stack) {
        class_2487 root = readRoot(stack);
        return root != null && root.method_10577(HIDE_AFFIXES_EXACT);
    }

    /** Следующий уровень предмета для ilvl-preview. */
    public static int getPreviewNextIlvl(class_1799 stack) {
        // Returns 0 both when the key is absent and when it is not numeric (type 99 accepts any
        // numeric tag); negative values read back as 0.
        class_2487 root = readRoot(stack);
        if (root == null) { return 0; }
        // 99 = любой числовой тип тега
        return root.method_10573(PREVIEW_NEXT_ILVL, 99)
                ? Math.max(0, root.method_10550(PREVIEW_NEXT_ILVL))
                : 0;
    }

    /** Следующая редкость для rarity-preview. */
    public static String getPreviewNextRarity(class_1799 stack) {
        // Returns an empty string when the root is missing or the key is not a string tag (type
        // 8).
        class_2487 root = readRoot(stack);
        if (root == null) { return ""; }
        // 8 = строковый тег
        return root.method_10573(PREVIEW_NEXT_RARITY, 8)
                ? root.method_10558(PREVIEW_NEXT_RARITY)
                : "";
    }

    public static boolean isItemLevelPreview(class_1799 stack) {
        class_2487 root = readRoot(stack);
        if (root == null) { return false; }
        // Kind is matched exactly, so only the lowercase constants written by the mark methods
        // count.
        return KIND_ITEM_LEVEL.equals(root.method_10558(PREVIEW_KIND));
    }

    public static boolean isRarityPreview(class_1799 stack) {
        class_2487 root = readRoot(stack);
        if (root == null) { return false; }
        return KIND_RARITY.equals(root.method_10558(PREVIEW_KIND));
    }

    public static boolean isAnyPreview(class_1799 stack) {
        // Reads the root up to twice. Since kind is a single key, at most one of the two checks
        // can be true.
        return isItemLevelPreview(stack) || isRarityPreview(stack);
    }

    public static void clearPreviewFlags(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return;
        }
        // Returns without creating anything when there is no custom data or no root, so clearing
        // never adds an empty compound.
        class_9279 comp = stack.method_57824(class_9334.field_49628);
        if (comp == null) { return; }
        class_2487 nbt = comp.method_57461();
        if (!nbt.method_10573(ROOT, 10)) { return; }
        class_2487 root = nbt.method_10562(ROOT);
        root.method_10551(HIDE_BASE_STATS_EXACT);
        root.method_10551(HIDE_AFFIXES_EXACT);
        root.method_10551(PREVIEW_NEXT_ILVL);
        root.method_10551(PREVIEW_NEXT_RARITY);
        root.method_10551(PREVIEW_KIND);
        // The root compound itself stays even if clearing leaves it empty.
        nbt.method_10566(ROOT, root);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }

    private static class_2487 readOrCreate(class_1799 stack) {
        class_9279 comp = stack.method_57824(class_9334.field_49628);
        // A missing component yields a fresh compound, which the writer later stores as new custom
        // data.
        return comp == null ? new class_2487() : comp.method_57461();
    }

    /**
     * Callers must attach the result with method_10566(ROOT, ...) because a new compound is
     * detached from nbt.
     */
    private static class_2487 getOrCreateRoot(class_2487 nbt) {
        // 10 = compound-тег
        return nbt.method_10573(ROOT, 10)
                ? nbt.method_10562(ROOT)
                : new class_2487();
    }

    /**
     * Unlike readOrCreate, this never creates anything and signals absence with null.
     */
    private static class_2487 readRoot(class_1799 stack) {
        class_9279 comp = stack.method_57824(class_9334.field_49628);
        if (comp == null) { return null; }
        class_2487 nbt = comp.method_57461();
        if (!nbt.method_10573(ROOT, 10)) { return null; }
        return nbt.method_10562(ROOT);
    }
}
