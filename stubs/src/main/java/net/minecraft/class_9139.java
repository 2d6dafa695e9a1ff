/* Stand-in for Minecraft (not the real game): network/codec/PacketCodec. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** network/codec/PacketCodec */
public interface class_9139<B, V> extends class_9141<B, V>, class_9142<B, V> {
    /** unit */ public static class_9139 method_56431(Object p0) { throw new UnsupportedOperationException("stand-in"); }
    /** collect */ class_9139 method_56433(class_9139.class_9140 p0);
    /** tuple */ public static class_9139 method_56434(class_9139 p0, java.util.function.Function p1, java.util.function.Function p2) { throw new UnsupportedOperationException("stand-in"); }
    /** tuple */ public static class_9139 method_56435(class_9139 p0, java.util.function.Function p1, class_9139 p2, java.util.function.Function p3, java.util.function.BiFunction p4) { throw new UnsupportedOperationException("stand-in"); }
    /** tuple */ public static class_9139 method_56436(class_9139 p0, java.util.function.Function p1, class_9139 p2, java.util.function.Function p3, class_9139 p4, java.util.function.Function p5, com.mojang.datafixers.util.Function3 p6) { throw new UnsupportedOperationException("stand-in"); }
    /** ofStatic */ public static class_9139 method_56437(class_9142 p0, class_9141 p1) { throw new UnsupportedOperationException("stand-in"); }
    /** of */ public static class_9139 method_56438(class_9143 p0, class_9141 p1) { throw new UnsupportedOperationException("stand-in"); }
    /** tuple */ public static class_9139 method_56905(class_9139 p0, java.util.function.Function p1, class_9139 p2, java.util.function.Function p3, class_9139 p4, java.util.function.Function p5, class_9139 p6, java.util.function.Function p7, com.mojang.datafixers.util.Function4 p8) { throw new UnsupportedOperationException("stand-in"); }
    /** tuple */ public static class_9139 method_58025(class_9139 p0, java.util.function.Function p1, class_9139 p2, java.util.function.Function p3, class_9139 p4, java.util.function.Function p5, class_9139 p6, java.util.function.Function p7, class_9139 p8, java.util.function.Function p9, class_9139 p10, java.util.function.Function p11, com.mojang.datafixers.util.Function6 p12) { throw new UnsupportedOperationException("stand-in"); }
    /** network/codec/PacketCodec$ResultFunction */
    public static interface class_9140<B, S, T> {
    }
}
