/* Stand-in for Minecraft (not the real game): network/codec/PacketCodec. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** network/codec/PacketCodec: encode(buf, value) writes, decode(buf) reads in the same order */
public interface class_9139<B, V> extends class_9141<B, V>, class_9142<B, V> {
    /** unit: writes nothing, reads the value */ public static <B, V> class_9139<B, V> method_56431(V value) {
        // Encoding here writes nothing and accepts any value, unlike Minecraft's unit codec, which
        // throws an IllegalStateException when asked to encode a value not equal to the one it was
        // built with.
        return method_56437((buf, v) -> { }, buf -> value);
    }
    /** collect */ default <O> class_9139<B, O> method_56433(class_9139.class_9140<B, V, O> function) { return function.apply(this); }
    /** xmap */ default <O> class_9139<B, O> method_56432(java.util.function.Function<? super V, ? extends O> to, java.util.function.Function<? super O, ? extends V> from) {
        class_9139<B, V> self = this;
        return method_56437((buf, o) -> self.encode(buf, from.apply(o)), buf -> to.apply(self.decode(buf)));
    }
    /** tuple */ public static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> codec1, java.util.function.Function<C, T1> from1, java.util.function.Function<T1, C> to) {
        return method_56437((buf, c) -> codec1.encode(buf, from1.apply(c)), buf -> to.apply(codec1.decode(buf)));
    }
    /** tuple */ public static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> codec1, java.util.function.Function<C, T1> from1, class_9139<? super B, T2> codec2, java.util.function.Function<C, T2> from2, java.util.function.BiFunction<T1, T2, C> to) {
        return method_56437((buf, c) -> {
            codec1.encode(buf, from1.apply(c));
            codec2.encode(buf, from2.apply(c));
        }, buf -> {
            T1 t1 = codec1.decode(buf);
            T2 t2 = codec2.decode(buf);
            return to.apply(t1, t2);
        });
    }
    /** tuple */ public static <B, C, T1, T2, T3> class_9139<B, C> method_56436(class_9139<? super B, T1> codec1, java.util.function.Function<C, T1> from1, class_9139<? super B, T2> codec2, java.util.function.Function<C, T2> from2, class_9139<? super B, T3> codec3, java.util.function.Function<C, T3> from3, com.mojang.datafixers.util.Function3<T1, T2, T3, C> to) {
        return method_56437((buf, c) -> {
            codec1.encode(buf, from1.apply(c));
            codec2.encode(buf, from2.apply(c));
            codec3.encode(buf, from3.apply(c));
        }, buf -> {
            T1 t1 = codec1.decode(buf);
            T2 t2 = codec2.decode(buf);
            T3 t3 = codec3.decode(buf);
            return to.apply(t1, t2, t3);
        });
    }
    /** ofStatic */ public static <B, V> class_9139<B, V> method_56437(class_9142<B, V> encoder, class_9141<B, V> decoder) {
        return new class_9139<>() {
            @Override public V decode(B buf) { return decoder.decode(buf); }
            @Override public void encode(B buf, V value) { encoder.encode(buf, value); }
        };
    }
    /** of */ public static <B, V> class_9139<B, V> method_56438(class_9143<B, V> encoder, class_9141<B, V> decoder) {
        return method_56437((buf, value) -> encoder.encode(value, buf), decoder);
    }
    /** tuple */ public static <B, C, T1, T2, T3, T4> class_9139<B, C> method_56905(class_9139<? super B, T1> codec1, java.util.function.Function<C, T1> from1, class_9139<? super B, T2> codec2, java.util.function.Function<C, T2> from2, class_9139<? super B, T3> codec3, java.util.function.Function<C, T3> from3, class_9139<? super B, T4> codec4, java.util.function.Function<C, T4> from4, com.mojang.datafixers.util.Function4<T1, T2, T3, T4, C> to) {
        return method_56437((buf, c) -> {
            codec1.encode(buf, from1.apply(c));
            codec2.encode(buf, from2.apply(c));
            codec3.encode(buf, from3.apply(c));
            codec4.encode(buf, from4.apply(c));
        }, buf -> {
            T1 t1 = codec1.decode(buf);
            T2 t2 = codec2.decode(buf);
            T3 t3 = codec3.decode(buf);
            T4 t4 = codec4.decode(buf);
            return to.apply(t1, t2, t3, t4);
        });
    }
    /** tuple */ public static <B, C, T1, T2, T3, T4, T5, T6> class_9139<B, C> method_58025(class_9139<? super B, T1> codec1, java.util.function.Function<C, T1> from1, class_9139<? super B, T2> codec2, java.util.function.Function<C, T2> from2, class_9139<? super B, T3> codec3, java.util.function.Function<C, T3> from3, class_9139<? super B, T4> codec4, java.util.function.Function<C, T4> from4, class_9139<? super B, T5> codec5, java.util.function.Function<C, T5> from5, class_9139<? super B, T6> codec6, java.util.function.Function<C, T6> from6, com.mojang.datafixers.util.Function6<T1, T2, T3, T4, T5, T6, C> to) {
        return method_56437((buf, c) -> {
            codec1.encode(buf, from1.apply(c));
            codec2.encode(buf, from2.apply(c));
            codec3.encode(buf, from3.apply(c));
            codec4.encode(buf, from4.apply(c));
            codec5.encode(buf, from5.apply(c));
            codec6.encode(buf, from6.apply(c));
        }, buf -> {
            T1 t1 = codec1.decode(buf);
            T2 t2 = codec2.decode(buf);
            T3 t3 = codec3.decode(buf);
            T4 t4 = codec4.decode(buf);
            T5 t5 = codec5.decode(buf);
            T6 t6 = codec6.decode(buf);
            return to.apply(t1, t2, t3, t4, t5, t6);
        });
    }
    /** network/codec/PacketCodec$ResultFunction */
    public static interface class_9140<B, S, T> {
        class_9139<B, T> apply(class_9139<B, S> codec);
    }
}
