/*
 * Defines the refine copper sync packet, with the ID quarito:refine_copper_sync, the target syncId
 * and the need and have amounts. Its layout matches the rarity and reroll copper payloads, but the
 * separate ID routes it only to the refine receiver.
 */
package quarito.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

// S2C: sync copper counts to opened Refine screen
public record RefineCopperSyncPayload(int syncId, long need, long have) implements class_8710 {
    public static final class_8710.class_9154<RefineCopperSyncPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("quarito", "refine_copper_sync"));

    /**
     * One int codec and two long codecs are bound to the accessors in component order. The decoder
     * passes the three values straight to the canonical constructor, so the order of codec pairs
     * defines the wire format.
     */
    public static final class_9139<class_9129, RefineCopperSyncPayload> CODEC =
            class_9139.method_56436(
                    class_9135.field_48550, RefineCopperSyncPayload::syncId,
                    class_9135.field_48551, RefineCopperSyncPayload::need,
                    class_9135.field_48551, RefineCopperSyncPayload::have,
                    RefineCopperSyncPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
