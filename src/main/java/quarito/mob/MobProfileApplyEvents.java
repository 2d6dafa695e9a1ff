/*
 * Hooks ENTITY_LOAD so each living entity in a server world gets its RPG profile applied. Data
 * comes from MobRpgDataStore.getOrCompute, and MobProfileRuntimeApplier.apply runs only while
 * applied() is false. markApplied then records the mob's UUID so later checks see it as applied.
 */
package quarito.mob;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.class_1309;
import net.minecraft.class_3218;

public final class MobProfileApplyEvents {
    private MobProfileApplyEvents() {}

    public static void register() {
        // ENTITY_LOAD fires for spawned and loaded entities.
        ServerEntityEvents.ENTITY_LOAD.register(((entity, world) -> {
            if (!(world instanceof class_3218 serverWorld)) return;
            if (!(entity instanceof class_1309 mob)) return;

            MobRpgDataStore.MobRpgData data = MobRpgDataStore.getOrCompute(serverWorld, mob);
            if (data == null) return;
            if (data.applied()) return;

            MobProfileRuntimeApplier.apply(serverWorld, mob, data);
            MobRpgDataStore.markApplied(mob.method_5667());
        }));
    }
}
