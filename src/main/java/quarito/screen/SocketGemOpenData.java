package quarito.screen;

import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * A fieldless record, so all instances are equal.
 */
public record SocketGemOpenData() {
    // No payload data: nothing is written, decoding yields an empty instance
    public static final class_9139<class_9129, SocketGemOpenData> CODEC =
            class_9139.method_56437((buf, value) -> {}, buf -> new SocketGemOpenData());
}
