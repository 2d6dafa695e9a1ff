/*
 * Removes equipment-slot attribute sections, in place, from the tooltip list returned by
 * class_1799.method_7950 for every non-empty RPG item, not only armor. A top-level header with one
 * of seven exact "item.modifiers.<slot>" keys starts removal. Following lines are dropped while
 * they hold an exact plus, take or equals modifier key for operations 0 to 2, or are blank. The
 * first other line stops removal and is kept. Modifier keys are searched through siblings and
 * translatable arguments, while header keys are read only from the line's own content.
 */
package quarito.mixin.client;

import java.util.Iterator;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_7417;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.items.RpgItemHelper;

@Environment(EnvType.CLIENT)
@Mixin(class_1799.class)
public abstract class ItemStackTooltipEquipmentBlockMixin {

    /**
     * Not cancellable: it edits the returned list through its iterator, so it works only if that
     * list supports Iterator.remove.
     */
    @Inject(method = "method_7950", at = @At("RETURN"))
    private void quarito$removeDirtyEquipmentTooltipBlock(
        class_1792.class_9635 context,
        class_1657 player,
        class_1836 type,
        CallbackInfoReturnable<List<class_2561>> cir
    ) {
        class_1799 stack = (class_1799) (Object) this;

        if (stack.method_7960()) {
            return;
        }

        if (!RpgItemHelper.isRpgItem(stack)) {
            return;
        }

        removeEquipmentAttributeBlocks(cir.getReturnValue());
    }

    private static void removeEquipmentAttributeBlocks(List<class_2561> tooltip) {
        boolean removingBlock = false;

        Iterator<class_2561> iterator = tooltip.iterator();

        while (iterator.hasNext()) {
            class_2561 line = iterator.next();

            // Trace for [name, blank, head header, "+2 Armor", blank, lore]: the header, the
            // attribute and the second blank are removed, lore ends the block and stays, and the
            // first blank stays because removal had not started yet.
            if (isEquipmentHeader(line)) {
                removingBlock = true;
                iterator.remove();
                continue;
            }

            if (!removingBlock) {
                continue;
            }

            // Blank lines inside a block are removed here, whereas the armor cleaner mixin keeps
            // them and ends its block on them.
            if (isAttributeModifierLine(line) || isEmptyLine(line)) {
                iterator.remove();
                continue;
            }

            removingBlock = false;
        }
    }

    private static boolean isEquipmentHeader(class_2561 text) {
        // translationKey returns "" for non-translatable text, so a header is recognized only by
        // its top-level content, never by a sibling.
        String key = translationKey(text);

        return key.equals("item.modifiers.head")
            || key.equals("item.modifiers.chest")
            || key.equals("item.modifiers.legs")
            || key.equals("item.modifiers.feet")
            || key.equals("item.modifiers.mainhand")
            || key.equals("item.modifiers.offhand")
            || key.equals("item.modifiers.body");
    }

    /**
     * Only plus, take and equals operations 0–2 count as block lines. Any other line ends the block.
     */
    private static boolean isAttributeModifierLine(class_2561 text) {
        return hasNestedTranslationKey(text, "attribute.modifier.plus.0")
            || hasNestedTranslationKey(text, "attribute.modifier.plus.1")
            || hasNestedTranslationKey(text, "attribute.modifier.plus.2")
            || hasNestedTranslationKey(text, "attribute.modifier.take.0")
            || hasNestedTranslationKey(text, "attribute.modifier.take.1")
            || hasNestedTranslationKey(text, "attribute.modifier.take.2")
            || hasNestedTranslationKey(text, "attribute.modifier.equals.0")
            || hasNestedTranslationKey(text, "attribute.modifier.equals.1")
            || hasNestedTranslationKey(text, "attribute.modifier.equals.2");
    }

    private static boolean isEmptyLine(class_2561 text) {
        // getString flattens the whole text, siblings included, and a null line counts as empty.
        return text == null || text.getString().isBlank();
    }

    /**
     * The "" fallback can never equal any of the header or modifier keys compared against it.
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

    private static boolean hasNestedTranslationKey(class_2561 text, String targetKey) {
        if (text == null) {
            return false;
        }

        if (translationKey(text).equals(targetKey)) {
            return true;
        }

        // Siblings are searched before arguments. The order does not change the result, since any
        // match returns true.
        for (class_2561 sibling : text.method_10855()) {
            if (hasNestedTranslationKey(sibling, targetKey)) {
                return true;
            }
        }

        class_7417 content = text.method_10851();

        if (content instanceof class_2588 translatable) {
            for (Object arg : translatable.method_11023()) {
                if (arg instanceof class_2561 argText && hasNestedTranslationKey(argText, targetKey)) {
                    return true;
                }
            }
        }

        return false;
    }
}
