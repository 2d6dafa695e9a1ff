/*
 * Defines the server-to-client packet quarito:itemlevel_copper_sync, holding a screen sync id and
 * two copper amounts. ItemLevelCopperSyncServer sends it, and ItemLevelCopperSyncClient applies it
 * only to the handler whose sync id matches.
 */
package quarito.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Server -> client only.
 * Used to sync the current "copper needed" and "copper available" while the ItemLevel screen is open.
 */
public record ItemLevelCopperSyncPayload(int syncId, long need, long have) implements class_8710 {
    public static final class_8710.class_9154<ItemLevelCopperSyncPayload> ID = new class_8710.class_9154<>(class_2960.method_60655(
            "quarito", "itemlevel_copper_sync"));

    /**
     * Fields are encoded as syncId, need, have in that order, matching the constructor's
     * parameters.
     */
    public static final class_9139<class_9129, ItemLevelCopperSyncPayload> CODEC = class_9139.method_56436(
            class_9135.field_48550, ItemLevelCopperSyncPayload::syncId,
            class_9135.field_48551, ItemLevelCopperSyncPayload::need,
            class_9135.field_48551, ItemLevelCopperSyncPayload::have,
            ItemLevelCopperSyncPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
