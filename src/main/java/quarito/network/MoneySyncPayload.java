/*
 * Defines the server-to-client packet quarito:money_sync, which holds a copper balance. Its
 * hand-written codec writes the long and reads it back with readLong, so both sides must keep the
 * same single-long layout.
 */
package quarito.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record MoneySyncPayload(long copper) implements class_8710 {
    public static final class_8710.class_9154<MoneySyncPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("quarito", "money_sync"));
    public static final class_9139<class_9129, MoneySyncPayload> CODEC =
            class_9139.method_56437((buf, v) -> buf.method_52974(v.copper),
                    buf -> new MoneySyncPayload(buf.readLong()));
    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
