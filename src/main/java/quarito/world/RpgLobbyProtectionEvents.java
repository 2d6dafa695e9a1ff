/*
 * Registers Fabric callbacks that keep safe zones, the main lobby plus each configured extra zone,
 * free of block breaking, certain block uses, certain items and certain entities. Block and item
 * callbacks consult RpgLobbyService.isInsideSafeZone and let players who pass canBypassProtection
 * through. Entities are checked when they load and again by a periodic sweep, which also puts
 * field_10535 back wherever a field_10105 or field_10414 block is found in a zone.
 */
package quarito.world;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1541;
import net.minecraft.class_1588;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2199;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class RpgLobbyProtectionEvents {

    private static int cleanupTicker = 0;

    private RpgLobbyProtectionEvents() {
    }

    /**
     * Meant to run once: each call adds another set of listeners, and the tick counter would then
     * advance more than once per world tick.
     */
    public static void register() {
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            if (player instanceof class_3222 serverPlayer) {
                if (canBypassProtection(serverPlayer)) {
                    return true;
                }

                // Returning false cancels the break; non-server players reach the final true and
                // are never blocked here.
                return !RpgLobbyService.isInsideSafeZone(world, pos);
            }

            return true;
        });

        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (player instanceof class_3222 serverPlayer) {
                if (canBypassProtection(serverPlayer)) {
                    return class_1269.field_5811;
                }

                class_2338 clickedPos = hitResult.method_17777();
                // placePos is derived from the hit result's method_17780 side; checking both it
                // and the clicked block catches uses on either side of a zone border.
                class_2338 placePos = clickedPos.method_10093(hitResult.method_17780());

                boolean clickedInside = RpgLobbyService.isInsideSafeZone(world, clickedPos);
                boolean placeInside = RpgLobbyService.isInsideSafeZone(world, placePos);

                if (!clickedInside && !placeInside) {
                    return class_1269.field_5811;
                }

                class_1799 stack = player.method_5998(hand);

                // class_1747 items are refused only when placePos lies inside, so using one on an
                // inside block whose placePos falls outside goes through.
                if (placeInside && stack.method_7909() instanceof class_1747) {
                    return class_1269.field_5814;
                }

                // Dangerous items are refused if either position is inside; every other case
                // returns field_5811, the same value given for positions outside all zones.
                if ((clickedInside || placeInside) && isDangerousSafeZoneItem(stack)) {
                    return class_1269.field_5814;
                }

                return class_1269.field_5811;
            }

            return class_1269.field_5811;
        });

        UseItemCallback.EVENT.register((player, world, hand) -> {
            if (player instanceof class_3222 serverPlayer) {
                if (canBypassProtection(serverPlayer)) {
                    return class_1271.method_22430(player.method_5998(hand));
                }

                // Item use is judged by the player's own block position, not by where they aim.
                if (!RpgLobbyService.isInsideSafeZone(serverPlayer)) {
                    return class_1271.method_22430(player.method_5998(hand));
                }

                class_1799 stack = player.method_5998(hand);

                if (isDangerousSafeZoneItem(stack)) {
                    return class_1271.method_22431(stack);
                }

                return class_1271.method_22430(stack);
            }

            return class_1271.method_22430(player.method_5998(hand));
        });

        // Handles entities the moment they load into a safe zone; the tick sweep below covers
        // those that are inside a zone when it runs.
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (!(world instanceof class_3218 serverWorld)) {
                return;
            }

            if (!shouldRemoveEntity(entity, serverWorld)) {
                return;
            }

            entity.method_31472();
        });

        ServerTickEvents.END_WORLD_TICK.register(world -> {
            // Limpeza das zonas seguras a cada 5 ticks
            cleanupTicker++;

            // cleanupTicker is static and shared by every world's callback, so with several worlds
            // the count of five is reached across their ticks combined and the sweep runs for
            // whichever world makes the fifth call.
            if (cleanupTicker < 5) {
                return;
            }

            cleanupTicker = 0;
            removeDangerousEntitiesInsideSafeZones(world);
            protectAnvilsInsideSafeZones(world);
        });
    }
    //Protetor de bigorna
    private static void protectAnvilsInsideSafeZones(class_3218 world) {

        // Each zone is handled on its own, so an area where zones overlap is scanned more than
        // once.
        protectAnvilsInsideMainLobby(world);

        for (WorldSettingsModels.SafeZoneDef zone : WorldSettingsConfig.safeZones()) {
            protectAnvilsInsideExtraSafeZone(world, zone);
        }
    }

    private static void protectAnvilsInsideMainLobby(class_3218 world) {

        WorldSettingsModels.LobbyAreaDef lobby = WorldSettingsConfig.lobbyArea();

        class_3218 lobbyWorld = WorldLocationResolver.resolveWorld(world.method_8503(), lobby);

        if (lobbyWorld == null) {
            return;
        }

        // Only the world whose tick is running is scanned, so the lobby is processed on that
        // world's own tick.
        if (world != lobbyWorld) {
            return;
        }

        restoreDamagedAnvilsInArea(
                world,
                lobby.x(),
                lobby.z(),
                lobby.radius(),
                lobby.minY(),
                lobby.maxY()
        );
    }

    private static void protectAnvilsInsideExtraSafeZone(
            class_3218 world,
            WorldSettingsModels.SafeZoneDef zone
    ) {

        if (zone == null) {
            return;
        }

        class_3218 zoneWorld = WorldLocationResolver.resolveWorld(world.method_8503(), zone);

        if (zoneWorld == null) {
            return;
        }

        if (world != zoneWorld) {
            return;
        }

        restoreDamagedAnvilsInArea(
                world,
                zone.x(),
                zone.z(),
                zone.radius(),
                zone.minY(),
                zone.maxY()
        );
    }

    private static void restoreDamagedAnvilsInArea(

            class_3218 world,
            double centerX,
            double centerZ,
            double radius,
            double minY,
            double maxY
    ) {

        // Bounds cover the circle's square: for centre (0.5, 0.5) and radius 3, x runs from -3 to
        // 4, and the column test below keeps only columns whose block centre lies within 3.
        int minX = (int) Math.floor(centerX - radius);
        int maxX = (int) Math.ceil(centerX + radius);

        int minZ = (int) Math.floor(centerZ - radius);
        int maxZ = (int) Math.ceil(centerZ + radius);

        // minY and maxY may come in either order, and the range is rounded outward, so a maxY of
        // 70.2 scans up to y 71.
        int fromY = (int) Math.floor(Math.min(minY, maxY));
        int toY = (int) Math.ceil(Math.max(minY, maxY));

        double radiusSquared = radius * radius;

        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {

                double dx = (x + 0.5) - centerX;
                double dz = (z + 0.5) - centerZ;

                // Same block-centre test as RpgLobbyService, with the radius used as given rather
                // than raised to 1.0 as in the entity sweep.
                if ((dx * dx) + (dz * dz) > radiusSquared) {
                    continue;
                }

                // Every y in the range is read, so cost grows with area times height: radius 20
                // and heights 0 to 100 read about 1,260 columns times 101 levels, near 127,000
                // blocks per sweep.
                for (int y = fromY; y <= toY; y++) {

                    class_2338 pos = new class_2338(x, y, z);

                    restoreDamagedAnvil(world, pos);
                }
            }
        }
    }

    private static void restoreDamagedAnvil(class_3218 world, class_2338 pos) {

        // Only field_10105 and field_10414 states are replaced; the new state is field_10535's
        // default, with class_2199.field_9883 copied over when the old state has it.
        class_2680 state = world.method_8320(pos);

        if (!state.method_27852(class_2246.field_10105)
                && !state.method_27852(class_2246.field_10414)) {
            return;
        }

        class_2680 newState = class_2246.field_10535.method_9564();

        if (state.method_28498(class_2199.field_9883)) {
            newState = newState.method_11657(
                    class_2199.field_9883,
                    state.method_11654(class_2199.field_9883)
            );
        }

        world.method_8501(pos, newState);
    }

    private static boolean shouldRemoveEntity(class_1297 entity, class_3218 world) {
        // Any safe zone counts, not only the one being swept, and only class_1588 and class_1541
        // entities are selected.
        if (!RpgLobbyService.isInsideSafeZone(world, entity.method_24515())) {
            return false;
        }

        return entity instanceof class_1588 || entity instanceof class_1541;
    }

    private static void removeDangerousEntitiesInsideSafeZones(class_3218 world) {
        removeDangerousEntitiesInsideMainLobby(world);

        for (WorldSettingsModels.SafeZoneDef zone : WorldSettingsConfig.safeZones()) {
            removeDangerousEntitiesInsideExtraSafeZone(world, zone);
        }
    }

    private static void removeDangerousEntitiesInsideMainLobby(class_3218 world) {
        WorldSettingsModels.LobbyAreaDef lobby = WorldSettingsConfig.lobbyArea();

        class_3218 lobbyWorld = WorldLocationResolver.resolveWorld(world.method_8503(), lobby);
        if (lobbyWorld == null) {
            return;
        }

        if (world != lobbyWorld) {
            return;
        }

        // The query box is a square of half-width radius, at least 1.0, over the whole height
        // range; entities in its corners outside the circle are dropped by shouldRemoveEntity,
        // which rechecks their block position.
        double radius = Math.max(1.0, lobby.radius());
        double minY = Math.min(lobby.minY(), lobby.maxY());
        double maxY = Math.max(lobby.minY(), lobby.maxY());

        class_238 box = new class_238(
                lobby.x() - radius,
                minY,
                lobby.z() - radius,
                lobby.x() + radius,
                maxY,
                lobby.z() + radius
        );

        for (class_1297 entity : world.method_8333(
                null,
                box,
                candidate -> shouldRemoveEntity(candidate, world)
        )) {
            entity.method_31472();
        }
    }

    private static void removeDangerousEntitiesInsideExtraSafeZone(
            class_3218 world,
            WorldSettingsModels.SafeZoneDef zone
    ) {
        if (zone == null) {
            return;
        }

        class_3218 zoneWorld = WorldLocationResolver.resolveWorld(world.method_8503(), zone);
        if (zoneWorld == null) {
            return;
        }

        if (world != zoneWorld) {
            return;
        }

        // Same box-then-filter pass as the main lobby, built from this zone's own centre, radius
        // and heights.
        double radius = Math.max(1.0, zone.radius());
        double minY = Math.min(zone.minY(), zone.maxY());
        double maxY = Math.max(zone.minY(), zone.maxY());

        class_238 box = new class_238(
                zone.x() - radius,
                minY,
                zone.z() - radius,
                zone.x() + radius,
                maxY,
                zone.z() + radius
        );

        for (class_1297 entity : world.method_8333(
                null,
                box,
                candidate -> shouldRemoveEntity(candidate, world)
        )) {
            entity.method_31472();
        }
    }

    /**
     * Null or empty stacks never count; six specific items are matched by method_31574.
     */
    private static boolean isDangerousSafeZoneItem(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return false;
        }

        return stack.method_31574(class_1802.field_8884)
                || stack.method_31574(class_1802.field_8814)
                || stack.method_31574(class_1802.field_8187)
                || stack.method_31574(class_1802.field_8705)
                || stack.method_31574(class_1802.field_8069)
                || stack.method_31574(class_1802.field_8503);
    }

    private static boolean canBypassProtection(class_3222 player) {
        // Both method_5687(2) and method_7337 must be true;
        // SafeZoneBlockProtectionGuard.canBreakBlock repeats this test, so the two should change
        // together.
        return player.method_5687(2) && player.method_7337();
    }
}
