/*
 * Replaces the tooltip list returned by class_1799.method_7950 with a filtered copy, but only for
 * non-empty stacks that pass both RpgItemHelper.isRpgItem and RpgItemTypeHelper.isRpgArmor. A line
 * whose translation key starts with "item.modifiers." opens a skip block. Following lines with
 * "attribute.modifier." or "attribute.name." keys are dropped, and the first other line closes the
 * block and is kept. Key matching searches the line's own key, its translatable arguments and its
 * siblings, recursively.
 */
package quarito.mixin.client;

import java.util.ArrayList;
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
import quarito.util.RpgItemTypeHelper;

/**
 * Remove só as linhas de atributo <em>vanilla</em> do tooltip de armaduras RPG, para não duplicar com as
 * linhas RPG, que são preservadas.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_1799.class)
public abstract class ItemStackShieldTooltipAttributeCleanerMixin {

    /**
     * cancellable = true is what allows setReturnValue to replace the list at the RETURN point.
     */
    @Inject(method = "method_7950", at = @At("RETURN"), cancellable = true)
    private void quarito$cleanShieldVanillaAttributeTooltip(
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

        if (!RpgItemTypeHelper.isRpgArmor(stack)) {
            return;
        }

        List<class_2561> original = cir.getReturnValue();
        // The result is built in a new list, so the list that was returned is left untouched and
        // swapped out as a whole.
        List<class_2561> cleaned = new ArrayList<>();
        boolean skippingAttributeBlock = false;

        for (class_2561 line : original) {
            // The header itself is always dropped, even when no attribute lines follow it.
            if (isVanillaModifierHeader(line)) {
                skippingAttributeBlock = true;
                continue;
            }

            if (skippingAttributeBlock) {
                if (isVanillaAttributeLine(line)) {
                    continue;
                }
                // A blank line between the header and the attributes ends the block. For example,
                // header, blank, "+2 Armor" keeps both the blank line and the attribute line. A
                // later header opens a new block.
                skippingAttributeBlock = false;
            }

            cleaned.add(line);
        }

        cir.setReturnValue(cleaned);
    }

    private static boolean isVanillaModifierHeader(class_2561 text) {
        return hasTranslationKeyStartingWith(text, "item.modifiers.");
    }

    private static boolean isVanillaAttributeLine(class_2561 text) {
        return hasTranslationKeyStartingWith(text, "attribute.modifier.")
            || hasTranslationKeyStartingWith(text, "attribute.name.");
    }

    private static boolean hasTranslationKeyStartingWith(class_2561 text, String prefix) {
        if (text == null) {
            return false;
        }

        class_7417 content = text.method_10851();

        if (content instanceof class_2588 translatable) {
            // The line's own key is checked before its arguments. Arguments that are not text,
            // such as numbers, are skipped by the instanceof test.
            if (translatable.method_11022().startsWith(prefix)) {
                return true;
            }

            for (Object arg : translatable.method_11023()) {
                if (arg instanceof class_2561 argText && hasTranslationKeyStartingWith(argText, prefix)) {
                    return true;
                }
            }
        }

        // Siblings are searched for every text, not only translatable ones, so a prefix hidden in
        // an appended sibling still counts.
        for (class_2561 sibling : text.method_10855()) {
            if (hasTranslationKeyStartingWith(sibling, prefix)) {
                return true;
            }
        }

        return false;
    }
}
