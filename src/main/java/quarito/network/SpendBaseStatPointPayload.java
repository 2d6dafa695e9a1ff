/*
 * Record carrying one stat key string under quarito:spend_base_stat. CODEC maps it with
 * class_9135.field_48554 through the accessor and the constructor. The key is not checked here;
 * SpendBaseStatPointHandler validates it against BaseStatKeys.
 */
package quarito.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SpendBaseStatPointPayload(String statKey) implements class_8710 {

    public static final class_8710.class_9154<SpendBaseStatPointPayload> ID =
            new class_8710.class_9154(class_2960.method_60655("quarito", "spend_base_stat"));

    public static final class_9139<class_9129, SpendBaseStatPointPayload> CODEC =
            class_9139.method_56434(
                    class_9135.field_48554,
                    SpendBaseStatPointPayload::statKey,
                    SpendBaseStatPointPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
