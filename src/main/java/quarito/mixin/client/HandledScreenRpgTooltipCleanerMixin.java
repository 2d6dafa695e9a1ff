/*
 * Filters, in place, the tooltip list that method_51454 of class_465 returns for non-empty RPG
 * armor stacks. Modifier lines are found by searching each text's translation keys through its
 * siblings and translatable arguments. The attribute keys inside those lines are mapped to
 * registry ids and checked with RpgItemVanillaAttributeCleaner.isAllowedForStack. Header pruning
 * runs second, so it judges the already filtered list.
 */
package quarito.mixin.client;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1320;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_2960;
import net.minecraft.class_465;
import net.minecraft.class_6880;
import net.minecraft.class_7417;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.items.RpgItemHelper;
import quarito.util.RpgItemTypeHelper;
import quarito.util.RpgItemVanillaAttributeCleaner;

/**
 * Render-time cleanup of RPG armor tooltips: removes attribute modifier lines
 * that are not allowed for the stack, then drops equipment headers left empty.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class HandledScreenRpgTooltipCleanerMixin {
    /**
     * Runs at RETURN and edits cir.getReturnValue() directly, so the returned list must be
     * mutable. Non-RPG items, and RPG items that are not armor, pass through unchanged.
     */
    @Inject(method = "method_51454", at = @At("RETURN"))
    private void quarito$cleanFinalRpgTooltip(class_1799 stack, CallbackInfoReturnable<List<class_2561>> cir) {
        if (stack == null || stack.method_7960() || !RpgItemHelper.isRpgItem(stack)) {
            return;
        }

        if (RpgItemTypeHelper.isRpgArmor(stack)) {
            removeDisallowedEquipmentAttributeLines(stack, cir.getReturnValue());
            removeEmptyEquipmentHeaders(cir.getReturnValue());
        }
    }

    /**
     * A line is removed if any one of its keys is disallowed, so a line naming two attributes goes
     * even when only one of them is barred. iterator.remove keeps the traversal valid while
     * deleting.
     */
    private static void removeDisallowedEquipmentAttributeLines(class_1799 stack, List<class_2561> tooltip) {
        Iterator<class_2561> iterator = tooltip.iterator();
        while (iterator.hasNext()) {
            class_2561 line = iterator.next();

            if (!isAttributeModifierLine(line)) {
                continue;
            }

            Set<String> attributeKeys = collectAttributeKeys(line);

            // Keep modifier lines whose attribute keys could not be extracted.
            if (attributeKeys.isEmpty()) {
                continue;
            }

            boolean hasDisallowedAttribute = attributeKeys.stream().anyMatch(key -> !isAllowedTooltipAttribute(stack, key));

            if (hasDisallowedAttribute) {
                iterator.remove();
            }
        }
    }

    /**
     * A header survives only if the first non-blank line after it, before the next header, is a
     * modifier line. For example, in [headerA, blank, headerB, modifier], headerA is dropped
     * because the scan meets headerB first. i-- then revisits index 0, which now holds the blank,
     * and headerB is kept. A header that is last in the list is always dropped.
     */
    private static void removeEmptyEquipmentHeaders(List<class_2561> tooltip) {
        for (int i = 0; i < tooltip.size(); i++) {
            class_2561 line = tooltip.get(i);

            if (!isEquipmentHeader(line)) {
                continue;
            }

            boolean hasAttributeBelow = false;

            for (int j = i + 1; j < tooltip.size(); j++) {
                class_2561 next = tooltip.get(j);

                if (isEquipmentHeader(next)) {
                    break;
                }

                if (isBlank(next)) {
                    continue;
                }

                if (isAttributeModifierLine(next)) {
                    hasAttributeBelow = true;
                }

                break;
            }

            if (!hasAttributeBelow) {
                tooltip.remove(i);
                i--;
            }
        }
    }

    /**
     * Keys that fail to parse as an id, or that are absent from the registry, count as disallowed,
     * which removes their line. Otherwise the registry entry is passed to isAllowedForStack with a
     * null third argument.
     */
    private static boolean isAllowedTooltipAttribute(class_1799 stack, String attributeKey) {
        class_2960 id = class_2960.method_12829(attributeKey);

        if (id == null) {
            return false;
        }

        class_1320 attribute = class_7923.field_41190.method_10223(id);

        if (attribute == null) {
            return false;
        }

        class_6880<class_1320> entry = class_7923.field_41190.method_47983(attribute);

        return RpgItemVanillaAttributeCleaner.isAllowedForStack(stack, entry, null);
    }

    private static boolean isAttributeModifierLine(class_2561 text) {
        return hasTranslationKey(text, "attribute.modifier.plus.0")
                || hasTranslationKey(text, "attribute.modifier.plus.1")
                || hasTranslationKey(text, "attribute.modifier.plus.2")
                || hasTranslationKey(text, "attribute.modifier.take.0")
                || hasTranslationKey(text, "attribute.modifier.take.1")
                || hasTranslationKey(text, "attribute.modifier.take.2");
    }

    private static boolean isEquipmentHeader(class_2561 text) {
        return hasTranslationKey(text, "item.modifiers.head")
                || hasTranslationKey(text, "item.modifiers.chest")
                || hasTranslationKey(text, "item.modifiers.legs")
                || hasTranslationKey(text, "item.modifiers.feet")
                || hasTranslationKey(text, "item.modifiers.mainhand")
                || hasTranslationKey(text, "item.modifiers.offhand")
                || hasTranslationKey(text, "item.modifiers.body");
    }

    private static Set<String> collectAttributeKeys(class_2561 text) {
        Set<String> out = new HashSet<>();
        collectAttributeKeys(text, out);
        return out;
    }

    /**
     * Maps a translation key to an attribute id. attribute.name.minecraft.x gives minecraft:x. A
     * generic. or player. suffix is kept whole under minecraft, so generic.foo becomes
     * minecraft:generic.foo. Any other suffix is split at its first dot, so mod.a.b gives mod:a.b,
     * and a suffix with no dot adds nothing.
     */
    private static void collectAttributeKeys(class_2561 text, Set<String> out) {
        if (text == null) {
            return;
        }

        String key = translationKey(text);

        if (key.startsWith("attribute.name.")) {
            String raw = key.substring("attribute.name.".length());

            if (raw.startsWith("minecraft.")) {
                out.add("minecraft:" + raw.substring("minecraft.".length()));
            } else if (!raw.startsWith("generic.") && !raw.startsWith("player.")) {
                if (raw.contains(".")) {
                    int firstDot = raw.indexOf(".");
                    String namespace = raw.substring(0, firstDot);
                    String path = raw.substring(firstDot + 1);
                    out.add(namespace + ":" + path);
                }
            } else {
                out.add("minecraft:" + raw);
            }
        }

        // Keys are gathered from the whole tree, meaning siblings plus every translatable argument
        // that is itself text, so a name passed as an argument of the enclosing line is found.
        for (class_2561 sibling : text.method_10855()) {
            collectAttributeKeys(sibling, out);
        }

        class_7417 content = text.method_10851();

        if (content instanceof class_2588 translatable) {
            for (Object arg : translatable.method_11023()) {
                if (arg instanceof class_2561 argText) {
                    collectAttributeKeys(argText, out);
                }
            }
        }
    }

    /**
     * Runs a depth-first search over the same tree shape as collectAttributeKeys, stopping at the
     * first match.
     */
    private static boolean hasTranslationKey(class_2561 text, String targetKey) {
        if (text == null) {
            return false;
        }

        if (translationKey(text).equals(targetKey)) {
            return true;
        }

        for (class_2561 sibling : text.method_10855()) {
            if (hasTranslationKey(sibling, targetKey)) {
                return true;
            }
        }

        class_7417 content = text.method_10851();

        if (content instanceof class_2588 translatable) {
            for (Object arg : translatable.method_11023()) {
                if (arg instanceof class_2561 argText && hasTranslationKey(argText, targetKey)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Text whose content is not translatable yields an empty key, which matches none of the keys
     * or prefixes tested above.
     */
    private static String translationKey(class_2561 text) {
        if (text == null) {
            return "";
        }

        class_7417 content = text.method_10851();

        if (content instanceof class_2588 translatable) {
            return translatable.method_11022();
        }

        return "";
    }

    /**
     * Null or whitespace-only lines are skipped by the header scan rather than ending it.
     */
    private static boolean isBlank(class_2561 text) {
        return text == null || text.getString().isBlank();
    }
}
