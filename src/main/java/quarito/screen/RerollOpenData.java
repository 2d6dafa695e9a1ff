/*
 * Defines the screen-opening payload for the reroll screen, whose codec writes no bytes and
 * decodes into a fresh empty record.
 */
package quarito.screen;

import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record RerollOpenData() {
    public static final class_9139<class_9129, RerollOpenData> CODEC =
            class_9139.method_56437((buf, v) -> { }, buf -> new RerollOpenData());
}
