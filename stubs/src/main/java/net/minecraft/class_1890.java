/* Stand-in for Minecraft (not the real game): enchantment/EnchantmentHelper. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** enchantment/EnchantmentHelper */
public class class_1890 {
    /** applyAttributeModifiers */ public static void method_60140(class_1799 stack, class_1304 slot, java.util.function.BiConsumer<class_6880<class_1320>, class_1322> consumer) { throw new UnsupportedOperationException("stand-in"); }
    /** getProtectionAmount */ public static float method_8219(class_3218 p0, class_1309 p1, class_1282 p2) { throw new UnsupportedOperationException("stand-in"); }
}
