/*
 * Sets the class_1928.field_28357 rule to 101 on every world from method_3738, a value above any
 * whole percentage, so that threshold can never be met; a null server changes nothing.
 */
package quarito.sleep;

import net.minecraft.class_1928;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public final class SleepControlService {
    private static final int DISABLED_SLEEP_SKIP_PERCENTAGE = 101;

    private SleepControlService() {}

    public static void apply(MinecraftServer server) {
        if (server == null) {
            return;
        }

        for (class_3218 world : server.method_3738()) {
            world.method_8450().method_20746(class_1928.field_28357)
                .method_35236(DISABLED_SLEEP_SKIP_PERCENTAGE, server);
        }
    }
}
