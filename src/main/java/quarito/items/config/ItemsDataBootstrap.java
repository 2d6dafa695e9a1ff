/*
 * Registers ItemsConfigReloadListener with the resource manager for this resource type, so it runs
 * on each reload.
 */
package quarito.items.config;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_3264;

public final class ItemsDataBootstrap {
    private ItemsDataBootstrap() {}

    public static void register() {
        ResourceManagerHelper.get(class_3264.field_14190)
                .registerReloadListener(new ItemsConfigReloadListener());
    }
}
