/*
 * Declares the reroll copper sync packet with ID quarito:reroll_copper_sync. It carries a syncId
 * and two long amounts. The layout is the same as the refine and rarity copper payloads, kept
 * separate only by ID.
 */
package quarito.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record RerollCopperSyncPayload(int syncId, long need, long have) implements class_8710 {
    public static final class_8710.class_9154<RerollCopperSyncPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("quarito", "reroll_copper_sync"));

    /**
     * The int and long codecs are paired with the accessors in component order and fed to the
     * canonical constructor. Changing that order would change the byte layout on both ends.
     */
    public static final class_9139<class_9129, RerollCopperSyncPayload> CODEC =
            class_9139.method_56436(
                    class_9135.field_48550, RerollCopperSyncPayload::syncId,
                    class_9135.field_48551, RerollCopperSyncPayload::need,
                    class_9135.field_48551, RerollCopperSyncPayload::have,
                    RerollCopperSyncPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
