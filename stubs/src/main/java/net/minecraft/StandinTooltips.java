/* Stand-in for Minecraft (not the real game): the tooltip lines of an item stack's enchantments and attribute modifiers. */
package net.minecraft;

import java.util.List;

public final class StandinTooltips {
    private StandinTooltips() {}

    /** One line per enchantment (name and level numeral). */
    public static void enchantments(class_9304 enchantments, List<class_2561> lines) {
        if (enchantments == null || !enchantments.standinShowInTooltip()) return;
        for (it.unimi.dsi.fastutil.objects.Object2IntMap.Entry<class_6880<class_1887>> e : enchantments.method_57539()) {
            lines.add(class_1887.method_8179(e.getKey(), e.getIntValue()));
        }
    }

    /**
     * "attribute.modifier.plus.<op>" (blue) or "attribute.modifier.take.<op>" (red) with the amount
     * (a percentage for the multiplying operations, knockback resistance times ten) and the attribute's
     * name; a zero amount adds nothing. With a player, the item's base attack damage and speed show as
     * " attribute.modifier.equals.<op>" (dark green) with the player's base value added.
     */
    public static void modifierLine(class_6880<class_1320> attribute, class_1322 modifier, class_1657 player, List<class_2561> lines) {
        double amount = modifier.comp_2449();
        int op = modifier.comp_2450().ordinal();
        String id = modifier.comp_2447().toString();
        boolean base = player != null && (id.equals("minecraft:base_attack_damage") || id.equals("minecraft:base_attack_speed"));
        if (base) amount += player.method_26826(attribute);
        double shown = op == 0 ? (attribute.method_55840().equals("minecraft:generic.knockback_resistance") ? amount * 10.0 : amount) : amount * 100.0;
        String number = new java.text.DecimalFormat("#.##", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.ROOT)).format(Math.abs(shown));
        class_2561 name = class_2561.method_43471(translationKey(attribute));
        if (base) {
            lines.add(class_2561.method_43470(" ").method_10852(class_2561.method_43469("attribute.modifier.equals." + op, number, name)).method_27692(class_124.DARK_GREEN));
        } else if (shown > 0) {
            lines.add(class_2561.method_43469("attribute.modifier.plus." + op, number, name).method_27692(class_124.field_1078));
        } else if (shown < 0) {
            lines.add(class_2561.method_43469("attribute.modifier.take." + op, number, name).method_27692(class_124.field_1061));
        }
    }

    /** The attribute's translation key. */
    static String translationKey(class_6880<class_1320> attribute) {
        return attribute.comp_349().method_26830();
    }
}
