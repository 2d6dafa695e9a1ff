/*
 * Carries the unspent point count and a list of named stat values from server to client.
 */
package quarito.network;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record BaseStatsSyncPayload(int unspentPoints, List<StatEntry> stats) implements class_8710 {
    public static final class_8710.class_9154<BaseStatsSyncPayload> ID = new class_8710.class_9154(class_2960.method_60655("quarito", "base_stats_sync"));
    /**
     * Each entry is written as key, then value; the value uses field_49675, the same codec as
     * unspentPoints.
     */
    public static final class_9139<class_9129, StatEntry> STAT_ENTRY_CODEC = class_9139.method_56435(class_9135.field_48554, StatEntry::key, class_9135.field_49675, StatEntry::value, StatEntry::new);
    /**
     * Wire layout is unspentPoints followed by the entry list through the collection codec. Both
     * sides decode with this same codec, so reordering fields changes the format for sender and
     * receiver alike.
     */
    public static final class_9139<class_9129, BaseStatsSyncPayload> CODEC = class_9139.method_56435(class_9135.field_49675, BaseStatsSyncPayload::unspentPoints, STAT_ENTRY_CODEC.method_56433(class_9135.method_56363()), BaseStatsSyncPayload::stats, BaseStatsSyncPayload::new);

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    public record StatEntry(String key, int value) {
    }
}
