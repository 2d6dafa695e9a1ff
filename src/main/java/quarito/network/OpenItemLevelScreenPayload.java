/*
 * Defines the empty client-to-server packet quarito:open_item_level_screen that asks the server to
 * open the Item Level screen. Its codec writes no bytes and builds a fresh instance on read, so
 * the packet id alone carries the request.
 */
package quarito.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record OpenItemLevelScreenPayload() implements class_8710 {
    public static final class_8710.class_9154<OpenItemLevelScreenPayload> ID = new class_8710.class_9154<>(class_2960.method_60655(
            "quarito", "open_item_level_screen"));

    public static final class_9139<class_9129, OpenItemLevelScreenPayload> CODEC = class_9139.method_56437(
            (buf, value) -> {
                // No data
            },
            buf -> new OpenItemLevelScreenPayload()
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
