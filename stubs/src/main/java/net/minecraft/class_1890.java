/* Stand-in for Minecraft (not the real game): enchantment/EnchantmentHelper. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** enchantment/EnchantmentHelper */
public class class_1890 {
    private static final class_1304[] SLOTS = class_1304.values();

    /** applyAttributeModifiers: the modifiers of the stack's enchantments that work in the equipment slot */
    public static void method_60140(class_1799 stack, class_1304 slot, java.util.function.BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        class_9304 enchantments = stack.method_57825(class_9334.field_49633, class_9304.field_49385);
        for (it.unimi.dsi.fastutil.objects.Object2IntMap.Entry<class_6880<class_1887>> e : enchantments.method_57539()) {
            if (e.getKey().comp_349().standinSlots().method_57286(slot)) {
                e.getKey().comp_349().standinAttributes(e.getKey(), e.getIntValue(), slot.name().toLowerCase(java.util.Locale.ROOT), consumer);
            }
        }
    }
    /** applyAttributeModifiers: the same for a slot group (the tooltip's) */
    public static void standinApplyAttributeModifiers(class_1799 stack, class_9274 slot, java.util.function.BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        class_9304 enchantments = stack.method_57825(class_9334.field_49633, class_9304.field_49385);
        for (it.unimi.dsi.fastutil.objects.Object2IntMap.Entry<class_6880<class_1887>> e : enchantments.method_57539()) {
            if (e.getKey().comp_349().standinSlots() == slot) {
                e.getKey().comp_349().standinAttributes(e.getKey(), e.getIntValue(), slot.method_15434(), consumer);
            }
        }
    }
    /**
     * getProtectionAmount: the protection points of every enchantment on the entity's equipment that
     * works in the slot it is worn in and guards against that damage.
     */
    public static float method_8219(class_3218 p0, class_1309 p1, class_1282 p2) {
        float total = 0f;
        for (class_1304 slot : SLOTS) {
            class_1799 stack = p1.method_6118(slot);
            if (stack == null || stack.method_7960()) continue;
            class_9304 enchantments = stack.method_57825(class_9334.field_49633, class_9304.field_49385);
            for (it.unimi.dsi.fastutil.objects.Object2IntMap.Entry<class_6880<class_1887>> e : enchantments.method_57539()) {
                class_1887 enchantment = e.getKey().comp_349();
                if (enchantment.standinSlots().method_57286(slot)) total += enchantment.standinProtection(p2, e.getIntValue());
            }
        }
        return total;
    }
    /** getLevel: the enchantment's level on the stack (0 if none) */
    public static int method_8225(class_6880<class_1887> enchantment, class_1799 stack) {
        return stack.method_57825(class_9334.field_49633, class_9304.field_49385).method_57536(enchantment);
    }
    /** getLevel by id, e.g. "minecraft:unbreaking" */
    public static int standinLevel(class_1799 stack, String id) {
        return class_7923.ENCHANTMENT.method_55841(class_2960.method_60654(id)).map(e -> method_8225(e, stack)).orElse(0);
    }
}
