/*
 * Registers one synchronous Fabric reload listener that, on every resource reload, refreshes the
 * three rpg registries from the manager it receives.
 */
package quarito.rpg;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;

import quarito.mob.profile.MobProfileRegistry;

public final class RpgDataReloaders {
	private RpgDataReloaders() {}

	public static void register() {
		ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
			@Override
			public class_2960 getFabricId() {
				return class_2960.method_60655("quarito", "rpg_data_reload");
			}

			@Override
			public void method_14491(class_3300 manager) {
				// Order is fixed; the two override registries catch their own parse exceptions, so
				// a bad file there does not stop the following reloads.
				MobOverrideRegistry.reload(manager);
				MobProfileRegistry.reload(manager);
				MobVariantOverrideRegistry.reload(manager);
			}
		});
	}
}
