/*
 * Empty open-screen payload: its codec writes nothing and reads back a fresh
 * RarityUpgradeOpenData.
 */
package quarito.screen;

import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record RarityUpgradeOpenData() {
    public static final class_9139<class_9129, RarityUpgradeOpenData> CODEC =
            class_9139.method_56437(
                    (buf, v) -> {

                    },
                    buf -> new RarityUpgradeOpenData()
            );
}
