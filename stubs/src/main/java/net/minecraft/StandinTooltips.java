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
     * name; a zero amount adds nothing.
     */
    public static void modifierLine(class_6880<class_1320> attribute, class_1322 modifier, List<class_2561> lines) {
        double amount = modifier.comp_2449();
        int op = modifier.comp_2450().ordinal();
        double shown = op == 0 ? (attribute.method_55840().equals("minecraft:generic.knockback_resistance") ? amount * 10.0 : amount) : amount * 100.0;
        if (shown == 0.0) return;
        String number = new java.text.DecimalFormat("#.##", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.ROOT)).format(Math.abs(shown));
        class_2561 name = class_2561.method_43471(translationKey(attribute));
        if (shown > 0) {
            lines.add(class_2561.method_43469("attribute.modifier.plus." + op, number, name).method_27692(class_124.field_1078));
        } else {
            lines.add(class_2561.method_43469("attribute.modifier.take." + op, number, name).method_27692(class_124.field_1061));
        }
    }

    /** The attribute's translation key (its getTranslationKey, else attribute.name.<path> of its id). */
    static String translationKey(class_6880<class_1320> attribute) {
        try {
            Object key = class_1320.class.getMethod("method_26830").invoke(attribute.comp_349());
            if (key instanceof String s) return s;
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // an attribute stand-in without its key: the vanilla pattern below
        }
        class_2960 id = attribute.method_40230().map(class_5321::method_29177).orElse(class_2960.method_60655("minecraft", "unknown"));
        return "attribute.name." + (id.method_12836().equals("minecraft") ? "" : id.method_12836() + ".") + id.method_12832();
    }
}
