package quarito.screen;

import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Has no components, so every instance is equal.
 */
public record RefineOpenData() {
        // Carries no data: encodes nothing, decodes to a fresh empty instance.
        public static final class_9139<class_9129, RefineOpenData> CODEC =
                class_9139.method_56437((buf, value) -> {}, buf -> new RefineOpenData());
}
