/*
 * Defines the rarity upgrade open request. It has a fixed ID in the quarito namespace and a codec
 * whose body is empty, so sending it only signals intent.
 */
package quarito.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record OpenRarityUpgradeScreenPayload() implements class_8710 {
    public static final class_8710.class_9154<OpenRarityUpgradeScreenPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("quarito", "open_rarity_upgrade_screen"));

    public static final class_9139<class_9129, OpenRarityUpgradeScreenPayload> CODEC =
            class_9139.method_56437((buf, value) -> {}, buf -> new OpenRarityUpgradeScreenPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
