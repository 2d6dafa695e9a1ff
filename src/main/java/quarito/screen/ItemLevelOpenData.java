/*
 * Empty open payload for the item-level screen: its codec writes nothing and decodes a new
 * instance without reading.
 */
package quarito.screen;

import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ItemLevelOpenData() {
    public static final class_9139<class_9129, ItemLevelOpenData> CODEC =
            class_9139.method_56437(
                    (buf, v) -> {}, // encode
                    buf -> new ItemLevelOpenData() // decode
            );
}
