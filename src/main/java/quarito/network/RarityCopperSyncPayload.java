/*
 * Declares the rarity copper sync packet, which carries the target menu's syncId and two long
 * amounts. The codec is built from one component codec per field. The client uses syncId to reject
 * updates meant for another window.
 */
package quarito.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record RarityCopperSyncPayload(int syncId, long need, long have) implements class_8710 {
    public static final class_8710.class_9154<RarityCopperSyncPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("quarito", "rarity_copper_sync"));

    /**
     * The codecs are paired with accessors in declaration order: an int for syncId, then a long
     * each for need and have. The decoded values go to the canonical constructor in that order, so
     * reordering here changes the wire layout.
     */
    public static final class_9139<class_9129, RarityCopperSyncPayload> CODEC =
            class_9139.method_56436(
                    class_9135.field_48550, RarityCopperSyncPayload::syncId,
                    class_9135.field_48551, RarityCopperSyncPayload::need,
                    class_9135.field_48551, RarityCopperSyncPayload::have,
                    RarityCopperSyncPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
