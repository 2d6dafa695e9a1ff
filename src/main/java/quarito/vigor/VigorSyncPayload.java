package quarito.vigor;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Pacote de sincronização do Vigor persistente do player.
 *
 * O valor enviado ao client é em units internas.
 */
public record VigorSyncPayload(int units) implements class_8710 {

    /**
     * This identifier must match the one the client registers for the payload, or the packet
     * cannot be routed.
     */
    public static final class_8710.class_9154<VigorSyncPayload> ID = new class_8710.class_9154<VigorSyncPayload>(
            class_2960.method_60655("quarito", "vigor_sync")
    );

    /**
     * Encoder and decoder must stay symmetric; the record itself does not clamp units,
     * VigorSyncServer does.
     */
    public static final class_9139<class_9129, VigorSyncPayload> CODEC = class_9139.method_56438(
            (payload, buf) -> buf.method_10804(payload.units()),
            buf -> new VigorSyncPayload(buf.method_10816())
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
