/*
 * Counts deaths of class_1308 entities inside activated claims over a rolling window stored on the
 * claim. When the count reaches MOB_FARM_DEATH_LIMIT, it broadcasts a server-wide alert, limited
 * to one per cooldown. It is called from LandClaimEntityEvents on each death, and the counters
 * live in LandClaimData fields.
 */
package quarito.land;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

public final class LandClaimMobFarmMonitor {
    private LandClaimMobFarmMonitor() {}

    public static void recordMobDeath(class_3218 world, class_1309 entity) {
        if (world == null || entity == null) {
            return;
        }
        // Only class_1308 deaths count.
        if (!(entity instanceof class_1308)) {
            return;
        }

        LandClaimData claim = LandClaimService.findAt(
                world,
                entity.method_24515()
        );

        if (claim == null) {
            return;
        }

        // Claims that are not activated are not tracked.
        if (!claim.activated) {
            return;
        }

        long now = world.method_8510();

        /*
            Se a janela passou, reinicia contagem.
         */
        if (
                claim.mobDeathWindowStartTick <= 0L
                        || now - claim.mobDeathWindowStartTick > LandClaimConfig.MOB_FARM_WINDOW_TICKS
        ) {
            // A start tick of 0 means no window yet. Example: with a start of 1000, now 7000 stays
            // in the window (6000 is not greater than 6000), but 7001 resets it.
            claim.mobDeathWindowStartTick = now;
            claim.mobDeathsInWindow = 0;
        }

        claim.mobDeathsInWindow++;

        // The 20th death reaches the limit. Every later death in the same window also reaches this
        // point, and the cooldown below keeps those from each sending an alert.
        if (claim.mobDeathsInWindow < LandClaimConfig.MOB_FARM_DEATH_LIMIT) {
            return;
        }

        /*
            Evita spam a cada mob morto.
         */
        if (
                now - claim.lastMobFarmAlertTick
                        < LandClaimConfig.MOB_FARM_ALERT_COOLDOWN_TICKS
        ) {
            // lastMobFarmAlertTick starts at 0, so no alert can fire before world tick 2000.
            return;
        }

        claim.lastMobFarmAlertTick = now;

        broadcastAlert(world, claim);
    }

    /**
     * Sends the message to every player through the server's player list.
     */
    private static void broadcastAlert(class_3218 world, LandClaimData claim) {
        world.method_8503()
                .method_3760()
                .method_43514(
                        class_2561.method_43470(
                                "[QuariTo] Possible mob farm detected at "
                                        + claim.worldId
                                        + " X:"
                                        + claim.coreX
                                        + " Y:"
                                        + claim.coreY
                                        + " Z:"
                                        + claim.coreZ
                                        + " Deaths:"
                                        + claim.mobDeathsInWindow
                                        + "/"
                                        + ticksToMinutes(LandClaimConfig.MOB_FARM_WINDOW_TICKS)
                                        + "min"
                        ),
                        false
                );
    }

    /**
     * Example: 6000 / 20 / 60 = 5. Anything under 1200 ticks floors to 0 and is clamped to 1.
     */
    private static long ticksToMinutes(long ticks) {
        return Math.max(1L, ticks / 20L / 60L);
    }
}
