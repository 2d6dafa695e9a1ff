/*
 * Registers the /rpgworldconfig command tree, open only to sources at permission level 2, and maps
 * each subcommand to a small handler. Handlers that need a position or a preview first require a
 * player sender. They then hand edits to WorldSettingsEditService, previews to
 * SafeZonePreviewService and file reload and save to WorldSettingsConfig. Each handler replies
 * through send and returns 1 on success or 0 when it rejects the sender or the edit service
 * reports no match, the result Brigadier passes back for the command.
 */
package quarito.world;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class WorldSettingsCommand {
    private WorldSettingsCommand() {
    }

    /**
     * The permission check sits once at the root, so it guards every subcommand beneath it.
     */
    public static void register() {
        // Paths are reload, save and list; lobby set center, radius, minY or maxY, plus lobby show
        // and hide; spawn set here, setWorldSpawn and teleportNewPlayers with a boolean, plus show
        // and hide; safezone list, add, delete, set <id> center, radius, minY or maxY, show <id>
        // and hide. Radius arguments have a parser floor of 1.0, so smaller values fail before any
        // handler runs, while minY and maxY take any double. Ids are single unquoted words. Every
        // hide path calls the same handler.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(
                class_2170.method_9247("rpgworldconfig")
                    .requires(source -> source.method_9259(2))
                    .then(class_2170.method_9247("reload")
                        .executes(context -> reload(context.getSource())))
                    .then(class_2170.method_9247("save")
                        .executes(context -> save(context.getSource())))
                    .then(class_2170.method_9247("list")
                        .executes(context -> list(context.getSource())))
                    .then(class_2170.method_9247("lobby")
                        .then(class_2170.method_9247("set")
                            .then(class_2170.method_9247("center")
                                .executes(context -> setLobbyCenter(context.getSource())))
                            .then(class_2170.method_9247("radius")
                                .then(class_2170.method_9244("value", DoubleArgumentType.doubleArg(1.0))
                                    .executes(context -> setLobbyRadius(
                                        context.getSource(),
                                        DoubleArgumentType.getDouble(context, "value")
                                    ))))
                            .then(class_2170.method_9247("minY")
                                .then(class_2170.method_9244("value", DoubleArgumentType.doubleArg())
                                    .executes(context -> setLobbyMinY(
                                        context.getSource(),
                                        DoubleArgumentType.getDouble(context, "value")
                                    ))))
                            .then(class_2170.method_9247("maxY")
                                .then(class_2170.method_9244("value", DoubleArgumentType.doubleArg())
                                    .executes(context -> setLobbyMaxY(
                                        context.getSource(),
                                        DoubleArgumentType.getDouble(context, "value")
                                    )))))
                        .then(class_2170.method_9247("show")
                            .executes(context -> showLobby(context.getSource())))
                        .then(class_2170.method_9247("hide")
                            .executes(context -> hidePreview(context.getSource()))))
                    .then(class_2170.method_9247("spawn")
                        .then(class_2170.method_9247("set")
                            .then(class_2170.method_9247("here")
                                .executes(context -> setSpawnHere(context.getSource()))))
                        .then(class_2170.method_9247("setWorldSpawn")
                            .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                                .executes(context -> setSpawnWorldSpawn(
                                    context.getSource(),
                                    BoolArgumentType.getBool(context, "enabled")
                                ))))
                        .then(class_2170.method_9247("teleportNewPlayers")
                            .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                                .executes(context -> setSpawnTeleportNewPlayers(
                                    context.getSource(),
                                    BoolArgumentType.getBool(context, "enabled")
                                ))))
                        .then(class_2170.method_9247("show")
                            .executes(context -> showSpawn(context.getSource())))
                        .then(class_2170.method_9247("hide")
                            .executes(context -> hidePreview(context.getSource()))))
                    .then(class_2170.method_9247("safezone")
                        .then(class_2170.method_9247("list")
                            .executes(context -> listSafeZones(context.getSource())))
                        .then(class_2170.method_9247("add")
                            .then(class_2170.method_9244("id", StringArgumentType.word())
                                .executes(context -> addSafeZone(
                                    context.getSource(),
                                    StringArgumentType.getString(context, "id")
                                ))))
                        .then(class_2170.method_9247("delete")
                            .then(class_2170.method_9244("id", StringArgumentType.word())
                                .executes(context -> deleteSafeZone(
                                    context.getSource(),
                                    StringArgumentType.getString(context, "id")
                                ))))
                        .then(class_2170.method_9247("set")
                            .then(class_2170.method_9244("id", StringArgumentType.word())
                                .then(class_2170.method_9247("center")
                                    .executes(context -> setSafeZoneCenter(
                                        context.getSource(),
                                        StringArgumentType.getString(context, "id")
                                    )))
                                .then(class_2170.method_9247("radius")
                                    .then(class_2170.method_9244("value", DoubleArgumentType.doubleArg(1.0))
                                        .executes(context -> setSafeZoneRadius(
                                            context.getSource(),
                                            StringArgumentType.getString(context, "id"),
                                            DoubleArgumentType.getDouble(context, "value")
                                        ))))
                                .then(class_2170.method_9247("minY")
                                    .then(class_2170.method_9244("value", DoubleArgumentType.doubleArg())
                                        .executes(context -> setSafeZoneMinY(
                                            context.getSource(),
                                            StringArgumentType.getString(context, "id"),
                                            DoubleArgumentType.getDouble(context, "value")
                                        ))))
                                .then(class_2170.method_9247("maxY")
                                    .then(class_2170.method_9244("value", DoubleArgumentType.doubleArg())
                                        .executes(context -> setSafeZoneMaxY(
                                            context.getSource(),
                                            StringArgumentType.getString(context, "id"),
                                            DoubleArgumentType.getDouble(context, "value")
                                        )))))
                        )
                        .then(class_2170.method_9247("show")
                            .then(class_2170.method_9244("id", StringArgumentType.word())
                                .executes(context -> showSafeZone(
                                    context.getSource(),
                                    StringArgumentType.getString(context, "id")
                                ))))
                        .then(class_2170.method_9247("hide")
                            .executes(context -> hidePreview(context.getSource())))
                    )
            )
        );
    }

    /**
     * A preview already running keeps the geometry it copied when it started, whatever the reload
     * changes.
     */
    private static int reload(class_2168 source) {
        WorldSettingsConfig.load();
        send(source, "Reloaded world_settings.json.");
        return 1;
    }

    /**
     * This is the only handler here that calls WorldSettingsConfig.save; none of the edit handlers
     * call it after changing a value.
     */
    private static int save(class_2168 source) {
        WorldSettingsConfig.save();
        send(source, "Saved world_settings.json.");
        return 1;
    }

    /**
     * Lobby and spawn are printed in full, but safe zones only as a count; listSafeZones prints
     * each zone.
     */
    private static int list(class_2168 source) {
        WorldSettingsModels.LobbyAreaDef lobby = WorldSettingsConfig.lobbyArea();
        WorldSettingsModels.TeleportPointDef spawn = WorldSettingsConfig.spawn();
        send(source, "Lobby: world=" + lobby.world() + " x=" + round(lobby.x()) + " z=" + round(lobby.z()) + " radius=" + round(lobby.radius()) + " minY=" + round(lobby.minY()) + " maxY=" + round(lobby.maxY()));
        send(source, "Spawn: world=" + spawn.world() + " x=" + round(spawn.x()) + " y=" + round(spawn.y()) + " z=" + round(spawn.z()) + " setWorldSpawn=" + spawn.setWorldSpawn() + " teleportNewPlayers=" + spawn.teleportNewPlayers());
        send(source, "Safe zones: " + WorldSettingsConfig.safeZones().size());
        return 1;
    }

    /**
     * An empty list still returns 1, with its own message, so this subcommand never fails.
     */
    private static int listSafeZones(class_2168 source) {
        List<WorldSettingsModels.SafeZoneDef> zones = WorldSettingsConfig.safeZones();
        if (zones.isEmpty()) {
            send(source, "No extra safe zones configured.");
            return 1;
        }
        for (WorldSettingsModels.SafeZoneDef zone : zones) {
            send(source, zone.id() + ": world=" + zone.world() + " x=" + round(zone.x()) + " z=" + round(zone.z()) + " radius=" + round(zone.radius()) + " minY=" + round(zone.minY()) + " maxY=" + round(zone.maxY()));
        }
        return 1;
    }

    /**
     * The center comes from the sender, so a console or command-block source gets 0 and a reply
     * instead.
     */
    private static int setLobbyCenter(class_2168 source) {
        class_3222 player = source.method_44023();
        if (player == null) {
            send(source, "Only players can set lobby center.");
            return 0;
        }
        WorldSettingsEditService.setLobbyCenter(player);
        send(source, "Lobby center set to your current position.");
        return 1;
    }

    /**
     * The value has already passed the parser floor of 1.0; it goes to the edit service unchanged
     * and only the reply is rounded.
     */
    private static int setLobbyRadius(class_2168 source, double value) {
        WorldSettingsEditService.setLobbyRadius(value);
        send(source, "Lobby radius set to " + round(value) + ".");
        return 1;
    }

    /**
     * Accepts any double; the reply rounds it to two decimals, so 63.999 is echoed as 64.00 while
     * the full value is stored.
     */
    private static int setLobbyMinY(class_2168 source, double value) {
        WorldSettingsEditService.setLobbyMinY(value);
        send(source, "Lobby minY set to " + round(value) + ".");
        return 1;
    }

    private static int setLobbyMaxY(class_2168 source, double value) {
        WorldSettingsEditService.setLobbyMaxY(value);
        send(source, "Lobby maxY set to " + round(value) + ".");
        return 1;
    }

    /**
     * Runs only for a player sender, who is passed whole to the edit service.
     */
    private static int setSpawnHere(class_2168 source) {
        class_3222 player = source.method_44023();
        if (player == null) {
            send(source, "Only players can set spawn here.");
            return 0;
        }
        WorldSettingsEditService.setSpawnHere(player);
        send(source, "RPG spawn set to your current position.");
        return 1;
    }

    /**
     * The flag is stored before RpgLobbyService.applyWorldSpawn runs with the sender's server, so
     * the apply step sees the new setting; the reply follows both calls.
     */
    private static int setSpawnWorldSpawn(class_2168 source, boolean enabled) {
        WorldSettingsEditService.setSpawnWorldSpawn(enabled);
        RpgLobbyService.applyWorldSpawn(source.method_9211());
        send(source, "Spawn setWorldSpawn = " + enabled + ".");
        return 1;
    }

    /**
     * Only stores the flag; unlike setWorldSpawn, nothing is applied at once.
     */
    private static int setSpawnTeleportNewPlayers(class_2168 source, boolean enabled) {
        WorldSettingsEditService.setSpawnTeleportNewPlayers(enabled);
        send(source, "Spawn teleportNewPlayers = " + enabled + ".");
        return 1;
    }

    /**
     * A player is required before the edit service is asked to add the zone.
     */
    private static int addSafeZone(class_2168 source, String id) {
        class_3222 player = source.method_44023();
        if (player == null) {
            send(source, "Only players can add safe zones.");
            return 0;
        }
        // False covers both a taken id and one the service rejects, and the reply cannot tell them
        // apart.
        boolean added = WorldSettingsEditService.addSafeZone(player, id);
        if (!added) {
            send(source, "Safe zone already exists or invalid id.");
            return 0;
        }
        send(source, "Safe zone added: " + id + ".");
        return 1;
    }

    /**
     * Needs only the id, so it works from the console too.
     */
    private static int deleteSafeZone(class_2168 source, String id) {
        boolean deleted = WorldSettingsEditService.deleteSafeZone(id);
        if (!deleted) {
            send(source, "Safe zone not found: " + id + ".");
            return 0;
        }
        send(source, "Safe zone deleted: " + id + ".");
        return 1;
    }

    /**
     * A non-player sender and an unknown id both return 0, with different replies.
     */
    private static int setSafeZoneCenter(class_2168 source, String id) {
        class_3222 player = source.method_44023();
        if (player == null) {
            send(source, "Only players can set safe zone center.");
            return 0;
        }
        boolean updated = WorldSettingsEditService.setSafeZoneCenter(player, id);
        if (!updated) {
            send(source, "Safe zone not found: " + id + ".");
            return 0;
        }
        send(source, "Safe zone center updated: " + id + ".");
        return 1;
    }

    /**
     * Radius, minY and maxY setters share this shape: false from the edit service means no zone
     * with that id, giving 0 and a not-found reply, and the rounded value is echoed only on
     * success.
     */
    private static int setSafeZoneRadius(class_2168 source, String id, double value) {
        boolean updated = WorldSettingsEditService.setSafeZoneRadius(id, value);
        if (!updated) {
            send(source, "Safe zone not found: " + id + ".");
            return 0;
        }
        send(source, "Safe zone radius updated: " + id + " = " + round(value) + ".");
        return 1;
    }

    private static int setSafeZoneMinY(class_2168 source, String id, double value) {
        boolean updated = WorldSettingsEditService.setSafeZoneMinY(id, value);
        if (!updated) {
            send(source, "Safe zone not found: " + id + ".");
            return 0;
        }
        send(source, "Safe zone minY updated: " + id + " = " + round(value) + ".");
        return 1;
    }

    private static int setSafeZoneMaxY(class_2168 source, String id, double value) {
        boolean updated = WorldSettingsEditService.setSafeZoneMaxY(id, value);
        if (!updated) {
            send(source, "Safe zone not found: " + id + ".");
            return 0;
        }
        send(source, "Safe zone maxY updated: " + id + " = " + round(value) + ".");
        return 1;
    }

    /**
     * The 30 seconds in the reply matches the 600-tick countdown that showLobby stores.
     */
    private static int showLobby(class_2168 source) {
        class_3222 player = source.method_44023();
        if (player == null) {
            send(source, "Only players can preview zones.");
            return 0;
        }
        SafeZonePreviewService.showLobby(player);
        send(source, "Showing lobby preview for 30 seconds.");
        return 1;
    }

    /**
     * Spawn previews get a widened radius and a fixed 8-block band from the preview service, not
     * the stored values as they are.
     */
    private static int showSpawn(class_2168 source) {
        class_3222 player = source.method_44023();
        if (player == null) {
            send(source, "Only players can preview spawn.");
            return 0;
        }
        SafeZonePreviewService.showSpawn(player);
        send(source, "Showing spawn preview for 30 seconds.");
        return 1;
    }

    /**
     * An unknown id leaves any running preview in place, since showSafeZone returns false before
     * storing.
     */
    private static int showSafeZone(class_2168 source, String id) {
        class_3222 player = source.method_44023();
        if (player == null) {
            send(source, "Only players can preview zones.");
            return 0;
        }
        boolean shown = SafeZonePreviewService.showSafeZone(player, id);
        if (!shown) {
            send(source, "Safe zone not found: " + id + ".");
            return 0;
        }
        send(source, "Showing safe zone preview: " + id + ".");
        return 1;
    }

    /**
     * Clears whichever preview the sender has, whatever showed it, and reports success even when
     * nothing was showing.
     */
    private static int hidePreview(class_2168 source) {
        class_3222 player = source.method_44023();
        if (player == null) {
            send(source, "Only players can hide previews.");
            return 0;
        }
        SafeZonePreviewService.hide(player);
        send(source, "Preview hidden.");
        return 1;
    }

    private static void send(class_2168 source, String message) {
        // Every reply carries the [QuariTo] prefix.
        source.method_9226(() -> class_2561.method_43470("[QuariTo] " + message), false);
    }

    /**
     * Used only for reply text: 3.14159 becomes 3.14 and 7.5 becomes 7.50.
     */
    private static String round(double value) {
        return String.format("%.2f", value);
    }
}
