/*
 * Record holding a window sync id and two long copper amounts, sent under
 * quarito:socket_copper_sync. CODEC writes syncId with field_48550, then need and have with
 * field_48551, and decodes the three in that same fixed order into the constructor.
 */
package quarito.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Server -> Client: sync copper requirement for the currently open socketing screen.
 */
public record SocketCopperSyncPayload(int syncId, long need, long have) implements class_8710 {

    public static final class_8710.class_9154<SocketCopperSyncPayload> ID =
            new class_8710.class_9154(class_2960.method_60655("quarito", "socket_copper_sync"));

    /**
     * The field order here is the wire layout, so reordering need and have would make the client
     * read each value into the other's slot.
     */
    public static final class_9139<class_9129, SocketCopperSyncPayload> CODEC =
            class_9139.method_56436(
                    class_9135.field_48550, SocketCopperSyncPayload::syncId,
                    class_9135.field_48551, SocketCopperSyncPayload::need,
                    class_9135.field_48551, SocketCopperSyncPayload::have,
                    SocketCopperSyncPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
