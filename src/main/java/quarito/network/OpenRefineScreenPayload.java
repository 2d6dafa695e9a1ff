/*
 * Declares a field-less packet type with the ID quarito:open_refine_screen. Its codec reads and
 * writes no bytes, so the ID alone identifies the request.
 */
package quarito.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

// C2S: open Refine screen
public record OpenRefineScreenPayload() implements class_8710 {
    public static final class_8710.class_9154<OpenRefineScreenPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("quarito", "open_refine_screen"));

    public static final class_9139<class_9129, OpenRefineScreenPayload> CODEC =
            class_9139.method_56437((buf, value) -> {}, buf -> new OpenRefineScreenPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
