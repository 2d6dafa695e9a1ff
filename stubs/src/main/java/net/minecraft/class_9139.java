/* Stand-in for Minecraft (not the real game): network/codec/PacketCodec. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** network/codec/PacketCodec */
public interface class_9139<B, V> extends class_9141<B, V>, class_9142<B, V> {
    /** unit */ public static <B, V> class_9139<B, V> method_56431(V value) { throw new UnsupportedOperationException("stand-in"); }
    /** collect */ default <O> class_9139<B, O> method_56433(class_9139.class_9140<B, V, O> function) { throw new UnsupportedOperationException("stand-in"); }
    /** tuple */ public static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> codec1, java.util.function.Function<C, T1> from1, java.util.function.Function<T1, C> to) { throw new UnsupportedOperationException("stand-in"); }
    /** tuple */ public static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> codec1, java.util.function.Function<C, T1> from1, class_9139<? super B, T2> codec2, java.util.function.Function<C, T2> from2, java.util.function.BiFunction<T1, T2, C> to) { throw new UnsupportedOperationException("stand-in"); }
    /** tuple */ public static <B, C, T1, T2, T3> class_9139<B, C> method_56436(class_9139<? super B, T1> codec1, java.util.function.Function<C, T1> from1, class_9139<? super B, T2> codec2, java.util.function.Function<C, T2> from2, class_9139<? super B, T3> codec3, java.util.function.Function<C, T3> from3, com.mojang.datafixers.util.Function3<T1, T2, T3, C> to) { throw new UnsupportedOperationException("stand-in"); }
    /** ofStatic */ public static <B, V> class_9139<B, V> method_56437(class_9142<B, V> encoder, class_9141<B, V> decoder) { throw new UnsupportedOperationException("stand-in"); }
    /** of */ public static <B, V> class_9139<B, V> method_56438(class_9143<B, V> encoder, class_9141<B, V> decoder) { throw new UnsupportedOperationException("stand-in"); }
    /** tuple */ public static <B, C, T1, T2, T3, T4> class_9139<B, C> method_56905(class_9139<? super B, T1> codec1, java.util.function.Function<C, T1> from1, class_9139<? super B, T2> codec2, java.util.function.Function<C, T2> from2, class_9139<? super B, T3> codec3, java.util.function.Function<C, T3> from3, class_9139<? super B, T4> codec4, java.util.function.Function<C, T4> from4, com.mojang.datafixers.util.Function4<T1, T2, T3, T4, C> to) { throw new UnsupportedOperationException("stand-in"); }
    /** tuple */ public static <B, C, T1, T2, T3, T4, T5, T6> class_9139<B, C> method_58025(class_9139<? super B, T1> codec1, java.util.function.Function<C, T1> from1, class_9139<? super B, T2> codec2, java.util.function.Function<C, T2> from2, class_9139<? super B, T3> codec3, java.util.function.Function<C, T3> from3, class_9139<? super B, T4> codec4, java.util.function.Function<C, T4> from4, class_9139<? super B, T5> codec5, java.util.function.Function<C, T5> from5, class_9139<? super B, T6> codec6, java.util.function.Function<C, T6> from6, com.mojang.datafixers.util.Function6<T1, T2, T3, T4, T5, T6, C> to) { throw new UnsupportedOperationException("stand-in"); }
    /** network/codec/PacketCodec$ResultFunction */
    public static interface class_9140<B, S, T> {
        class_9139<B, T> apply(class_9139<B, S> codec);
    }
}
