/*
 * Defines the server-to-client packet quarito:level_sync, which carries a player's level, xp and
 * xp needed for the next level. LevelSyncServer sends it and LevelSyncClient reads it.
 */
package quarito.network;

import java.util.Objects;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record LevelSyncPayload(int level, long xp, long xpToNext) implements class_8710 {
    /**
     * The id is parsed from a single string, and requireNonNull turns a null parse result into a
     * failure when the class loads rather than later when ID is used.
     */
    private static final class_2960 RAW_ID = Objects.requireNonNull(
            class_2960.method_12829("quarito:level_sync")
    );

    public static final class_8710.class_9154<LevelSyncPayload> ID =
            new class_8710.class_9154<>(RAW_ID);

    public static final class_9139<class_9129, LevelSyncPayload> CODEC = class_9139.method_56436(
            class_9135.field_49675,    LevelSyncPayload::level,
            class_9135.field_48551,    LevelSyncPayload::xp,
            class_9135.field_48551,    LevelSyncPayload::xpToNext,
            LevelSyncPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
