/*
 * Declares the field-less socket gem open request with ID quarito:open_socket_gem_screen. Its
 * codec writes nothing and reads nothing.
 */
package quarito.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record OpenSocketGemScreenPayload() implements class_8710 {
    public static final class_8710.class_9154<OpenSocketGemScreenPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("quarito", "open_socket_gem_screen"));

    /**
     * Writer ignores its arguments and reader returns a new empty record, so the wire body stays
     * at zero bytes.
     */
    public static final class_9139<class_9129, OpenSocketGemScreenPayload> CODEC =
            class_9139.method_56437((buf, value) -> {}, buf -> new OpenSocketGemScreenPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
