/*
 * Record carrying a zone's min and max level as two ints under quarito:zone_sync. Both are encoded
 * with class_9135.field_49675 in min-then-max order, and decoding feeds them to the constructor in
 * that same order.
 */
package quarito.network;

import java.util.Objects;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record ZoneSyncPayload(int minLevel, int maxLevel) implements class_8710 {

    /**
     * The id is parsed from its full namespaced string. If parsing yields null, requireNonNull
     * throws during class initialization instead of building an ID around null.
     */
    private static final class_2960 RAW_ID = Objects.requireNonNull(class_2960.method_12829("quarito:zone_sync"));
    public static final class_8710.class_9154<ZoneSyncPayload> ID = new class_8710.class_9154(RAW_ID);

    public static final class_9139<class_9129, ZoneSyncPayload> CODEC =
            class_9139.method_56435(
                    class_9135.field_49675, ZoneSyncPayload::minLevel,
                    class_9135.field_49675, ZoneSyncPayload::maxLevel,
                    ZoneSyncPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
