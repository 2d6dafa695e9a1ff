/* Stand-in for Minecraft (not the real game): item/ItemStack. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** item/ItemStack */
public final class class_1799 implements class_9322 {
    public class_1799(class_1935 item) { this(item, 1); }
    public class_1799(class_1935 item, int count) { throw new UnsupportedOperationException("stand-in"); }
    /** PACKET_CODEC */ public static class_9139<class_9129, class_1799> field_48349;
    /** EMPTY */ public static class_1799 field_8037;
    /** isOf */ public boolean method_31574(class_1792 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** areItemsAndComponentsEqual */ public static boolean method_31577(class_1799 p0, class_1799 p1) { throw new UnsupportedOperationException("stand-in"); }
    /** copyWithCount */ public class_1799 method_46651(int p0) { throw new UnsupportedOperationException("stand-in"); }
    /** applyAttributeModifiers */ public void method_57354(class_1304 slot, java.util.function.BiConsumer<class_6880<class_1320>, class_1322> consumer) { throw new UnsupportedOperationException("stand-in"); }
    /** encode */ public class_2520 method_57358(class_7225.class_7874 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** fromNbtOrEmpty */ public static class_1799 method_57359(class_7225.class_7874 p0, class_2487 p1) { throw new UnsupportedOperationException("stand-in"); }
    /** apply */ public <T> T method_57368(class_9331<T> type, T defaultValue, java.util.function.UnaryOperator<T> applier) { throw new UnsupportedOperationException("stand-in"); }
    /** encodeAllowEmpty */ public class_2520 method_57375(class_7225.class_7874 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** set */ public <T> T method_57379(class_9331<? super T> type, T value) { throw new UnsupportedOperationException("stand-in"); }
    /** remove */ public <T> T method_57381(class_9331<? extends T> type) { throw new UnsupportedOperationException("stand-in"); }
    /** applyAttributeModifier */ public void method_60617(class_9274 slot, java.util.function.BiConsumer<class_6880<class_1320>, class_1322> consumer) { throw new UnsupportedOperationException("stand-in"); }
    /** getItem */ public class_1792 method_7909() { throw new UnsupportedOperationException("stand-in"); }
    /** getMaxCount */ public int method_7914() { throw new UnsupportedOperationException("stand-in"); }
    /** inventoryTick */ public void method_7917(class_1937 p0, class_1297 p1, int p2, boolean p3) { throw new UnsupportedOperationException("stand-in"); }
    /** getDamage */ public int method_7919() { throw new UnsupportedOperationException("stand-in"); }
    /** increment */ public void method_7933(int p0) { throw new UnsupportedOperationException("stand-in"); }
    /** decrement */ public void method_7934(int p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getMaxDamage */ public int method_7936() { throw new UnsupportedOperationException("stand-in"); }
    /** setCount */ public void method_7939(int p0) { throw new UnsupportedOperationException("stand-in"); }
    /** isStackable */ public boolean method_7946() { throw new UnsupportedOperationException("stand-in"); }
    /** getCount */ public int method_7947() { throw new UnsupportedOperationException("stand-in"); }
    /** getTooltip */ public java.util.List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 type) { throw new UnsupportedOperationException("stand-in"); }
    /** damage */ public void method_7956(int amount, class_3218 world, class_3222 player, java.util.function.Consumer<class_1792> breakCallback) { throw new UnsupportedOperationException("stand-in"); }
    /** isEmpty */ public boolean method_7960() { throw new UnsupportedOperationException("stand-in"); }
    /** isDamageable */ public boolean method_7963() { throw new UnsupportedOperationException("stand-in"); }
    /** getName */ public class_2561 method_7964() { throw new UnsupportedOperationException("stand-in"); }
    /** damage */ public void method_7970(int p0, class_1309 p1, class_1304 p2) { throw new UnsupportedOperationException("stand-in"); }
    /** split */ public class_1799 method_7971(int p0) { throw new UnsupportedOperationException("stand-in"); }
    /** copy */ public class_1799 method_7972() { throw new UnsupportedOperationException("stand-in"); }
    /** setDamage */ public void method_7974(int p0) { throw new UnsupportedOperationException("stand-in"); }
    /** areItemsEqual */ public static boolean method_7984(class_1799 p0, class_1799 p1) { throw new UnsupportedOperationException("stand-in"); }
    /** get (class_9322) */ @Override public <T> T method_57824(class_9331<? extends T> type) { throw new UnsupportedOperationException("stand-in"); }
    /** getOrDefault (class_9322) */ @Override public <T> T method_57825(class_9331<? extends T> type, T fallback) { throw new UnsupportedOperationException("stand-in"); }
}
