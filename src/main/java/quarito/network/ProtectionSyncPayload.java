/*
 * Holds five integer percentages sent from server to client under quarito:protection_sync. The
 * codec writes the five components in a fixed order and reads them back in that same order. Unlike
 * the other payloads here, it is typed on class_2540.
 */
package quarito.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record ProtectionSyncPayload(
        int genericPct,
        int firePct,
        int blastPct,
        int fallPct,
        int projectilePct
) implements class_8710 {

    public static final class_8710.class_9154<ProtectionSyncPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("quarito", "protection_sync"));

    /**
     * Field order is the wire format. The writer emits generic, fire, blast, fall and projectile
     * in that sequence, and the reader's constructor arguments are evaluated left to right. As a
     * result, each method_10816 call fills the matching component.
     */
    public static final class_9139<class_2540, ProtectionSyncPayload> CODEC =
            class_9139.method_56437(
                    (buf, p) -> {
                        // Values produced by ProtectionSync lie between 0 and 40, but the codec
                        // itself puts no limit on them.
                        buf.method_10804(p.genericPct);
                        buf.method_10804(p.firePct);
                        buf.method_10804(p.blastPct);
                        buf.method_10804(p.fallPct);
                        buf.method_10804(p.projectilePct);
                    },
                    buf -> new ProtectionSyncPayload(
                            buf.method_10816(),
                            buf.method_10816(),
                            buf.method_10816(),
                            buf.method_10816(),
                            buf.method_10816()
                    )
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
