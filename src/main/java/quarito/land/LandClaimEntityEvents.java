/*
 * Forwards every server-side living-entity death to LandClaimMobFarmMonitor.
 */
package quarito.land;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1937;
import net.minecraft.class_3218;

public final class LandClaimEntityEvents {

    private LandClaimEntityEvents() {
    }

    public static void register() {
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {

            class_1937 entityWorld = entity.method_37908();
            // Deaths in a non-server world are ignored.
            if (!(entityWorld instanceof class_3218 serverWorld)) {
                return;
            }
            LandClaimMobFarmMonitor.recordMobDeath(serverWorld, entity);
        });
    }
}
