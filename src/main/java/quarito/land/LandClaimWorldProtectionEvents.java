/*
 * Runs two world-level protections for claims whose mob protection is active. Every 20th server
 * tick, it scans each world's claims and calls method_31472 on any class_1541 or class_1674 entity
 * inside an active claim's box. When a class_1560 entity loads where LandClaimMobProtectionService
 * reports protection, it calls method_7032(null) on that entity. The only state is the static tick
 * counter.
 */
package quarito.land;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1541;
import net.minecraft.class_1560;
import net.minecraft.class_1674;
import net.minecraft.class_238;
import net.minecraft.class_3218;

public final class LandClaimWorldProtectionEvents {
    /**
     * Shared by all worlds, reset to 0 each time it reaches 20, and never saved.
     */
    private static int cleanupTicker = 0;

    private LandClaimWorldProtectionEvents() {
    }

    public static void register() {
        registerDangerousEntityCleanup();
        registerEndermanCleanup();
    }

    private static void registerDangerousEntityCleanup() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            cleanupTicker++;

            // Run the cleanup once every 20 ticks
            if (cleanupTicker < 20) {
                return;
            }

            cleanupTicker = 0;

            for (class_3218 world : server.method_3738()) {
                cleanupDangerousEntities(world);
            }
        });
    }

    private static void cleanupDangerousEntities(class_3218 world) {
        for (LandClaimData claim : LandClaimService.all()) {
            // Created claims take worldId from the same id string, and load drops entries without
            // one, so every listed claim has a value to compare.
            if (!claim.worldId.equals(world.method_27983().method_29177().toString())) {
                continue;
            }

            if (!claim.isMobProtectionActive(world.method_8510())) {
                continue;
            }

            LandClaimBounds bounds = LandClaimAreaService.getBounds(claim);

            // Bounds are inclusive block coordinates, so +1 on each max side covers the last block
            // fully; for example, minX 10 and maxX 12 give a box from 10 to 13.
            class_238 box = new class_238(
                    bounds.minX,
                    bounds.minY,
                    bounds.minZ,
                    bounds.maxX + 1,
                    bounds.maxY + 1,
                    bounds.maxZ + 1
            );

            List<class_1297> entities = world.method_8333(
                    null,
                    box,
                    LandClaimWorldProtectionEvents::isDangerousEntity
            );

            for (class_1297 entity : entities) {
                entity.method_31472();
            }
        }
    }

    private static boolean isDangerousEntity(class_1297 entity) {
        return entity instanceof class_1541
                || entity instanceof class_1674;
    }

    private static void registerEndermanCleanup() {
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (!(world instanceof class_3218 serverWorld)) {
                return;
            }

            if (!(entity instanceof class_1560 enderman)) {
                return;
            }

            if (!LandClaimMobProtectionService.isMobProtectionActiveAt(
                    serverWorld,
                    enderman.method_24515()
            )) {
                return;
            }

            enderman.method_7032(null);
        });
    }
}
