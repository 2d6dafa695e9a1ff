/* Stand-in for Minecraft (not the real game): network/codec/PacketCodecs. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** network/codec/PacketCodecs */
public class class_9135 {
    /** BOOL */ public static final class_9139<class_2540, Boolean> field_48547 = class_9139.method_56437(class_2540::writeBoolean, class_2540::readBoolean);
    /** BYTE */ public static final class_9139<class_2540, Byte> field_48548 = class_9139.method_56437((buf, v) -> buf.writeByte(v), class_2540::readByte);
    /** VAR_INT */ public static final class_9139<class_2540, Integer> field_48550 = class_9139.method_56437(class_2540::method_10804, class_2540::method_10816);
    /** VAR_LONG */ public static final class_9139<class_2540, Long> field_48551 = class_9139.method_56437(class_2540::method_10791, class_2540::method_10792);
    /** FLOAT */ public static final class_9139<class_2540, Float> field_48552 = class_9139.method_56437(class_2540::writeFloat, class_2540::readFloat);
    /** DOUBLE */ public static final class_9139<class_2540, Double> field_48553 = class_9139.method_56437(class_2540::writeDouble, class_2540::readDouble);
    /** STRING */ public static final class_9139<class_2540, String> field_48554 = class_9139.method_56437(class_2540::method_10814, class_2540::method_19772);
    /** INTEGER */ public static final class_9139<class_2540, Integer> field_49675 = class_9139.method_56437(class_2540::writeInt, class_2540::readInt);
    /** LONG */ public static final class_9139<class_2540, Long> LONG = class_9139.method_56437(class_2540::writeLong, class_2540::readLong);
    /** IDENTIFIER */ public static final class_9139<class_2540, class_2960> IDENTIFIER = class_9139.method_56437(class_2540::method_10812, class_2540::method_10810);
    /** NBT_COMPOUND */ public static final class_9139<class_2540, class_2487> NBT_COMPOUND = class_9139.method_56437(class_2540::method_10794, class_2540::method_10798);

    /** toList */ public static <B extends class_2540, V> class_9139.class_9140<B, V, java.util.List<V>> method_56363() {
        return codec -> class_9139.method_56437((buf, list) -> {
            buf.method_10804(list.size());
            for (V v : list) codec.encode(buf, v);
        }, buf -> {
            int n = buf.method_10816();
            // The list is sized straight from the count just read, unlike Minecraft, whose list
            // codec first checks the count against a maximum size and caps the starting capacity
            // at 65536.
            java.util.List<V> list = new java.util.ArrayList<>(n);
            for (int i = 0; i < n; i++) list.add(codec.decode(buf));
            return list;
        });
    }
}
