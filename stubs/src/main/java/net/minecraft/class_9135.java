/* Stand-in for Minecraft (not the real game): network/codec/PacketCodecs. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** network/codec/PacketCodecs */
public class class_9135 {
    /** BOOL */ public static class_9139<class_2540, Boolean> field_48547;
    /** BYTE */ public static class_9139<class_2540, Byte> field_48548;
    /** VAR_INT */ public static class_9139<class_2540, Integer> field_48550;
    /** VAR_LONG */ public static class_9139<class_2540, Long> field_48551;
    /** FLOAT */ public static class_9139<class_2540, Float> field_48552;
    /** DOUBLE */ public static class_9139<class_2540, Double> field_48553;
    /** STRING */ public static class_9139<class_2540, String> field_48554;
    /** INTEGER */ public static class_9139<class_2540, Integer> field_49675;
    /** toList */ public static <B extends class_2540, V> class_9139.class_9140<B, V, java.util.List<V>> method_56363() { throw new UnsupportedOperationException("stand-in"); }
}
