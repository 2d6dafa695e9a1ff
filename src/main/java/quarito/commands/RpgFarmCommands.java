package quarito.commands;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import quarito.anticheat.FarmPunishService;

/**
 * Staff commands over the anti-farm jail: /rpgfarm pardon | jail | status <player>. The target
 * must be online, because FarmPunishService keeps its state for online players and teleports them.
 */
public final class RpgFarmCommands {
    private RpgFarmCommands() {
    }

    /**
     * One week. Longer jails are refused while parsing rather than cut short silently.
     */
    private static final int MAX_JAIL_MINUTES = 7 * 24 * 60;

    public static void register() {
        // Permission level 2 for the whole tree, the same level that receives the automatic
        // anti-farm alerts.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(
                class_2170.method_9247("rpgfarm")
                    .requires(source -> source.method_9259(2))
                    .then(class_2170.method_9247("pardon")
                        .then(class_2170.method_9244("player", StringArgumentType.word())
                            .executes(context -> pardon(
                                context.getSource(),
                                StringArgumentType.getString(context, "player")
                            ))))
                    .then(class_2170.method_9247("jail")
                        .then(class_2170.method_9244("player", StringArgumentType.word())
                            .then(class_2170.method_9244("minutes", IntegerArgumentType.integer(1, MAX_JAIL_MINUTES))
                                .executes(context -> jail(
                                    context.getSource(),
                                    StringArgumentType.getString(context, "player"),
                                    IntegerArgumentType.getInteger(context, "minutes")
                                )))))
                    .then(class_2170.method_9247("status")
                        .then(class_2170.method_9244("player", StringArgumentType.word())
                            .executes(context -> status(
                                context.getSource(),
                                StringArgumentType.getString(context, "player")
                            ))))
            )
        );
    }

    /**
     * Clears every timer and the recorded kill history and sends the player to spawn, even when
     * no punishment was running.
     */
    private static int pardon(class_2168 source, String playerName) {
        class_3222 target = LevelCommands.resolveTarget(source, playerName);
        if (target == null) return 0;

        FarmPunishService.pardon(target.method_51469(), target);
        send(source, "Pardoned " + target.method_5477().getString() + ".");
        return 1;
    }

    /**
     * A running punishment that is longer is kept; the jail never shortens one.
     */
    private static int jail(class_2168 source, String playerName, int minutes) {
        class_3222 target = LevelCommands.resolveTarget(source, playerName);
        if (target == null) return 0;

        FarmPunishService.forceJail(target.method_51469(), target, minutes);
        send(source, "Jailed " + target.method_5477().getString() + " for " + minutes + " min.");
        return 1;
    }

    private static int status(class_2168 source, String playerName) {
        class_3222 target = LevelCommands.resolveTarget(source, playerName);
        if (target == null) return 0;

        // "no_state" means the player has no timers and no recent kills on record.
        String line = FarmPunishService.getStatusLine(target.method_51469(), target);
        send(source, target.method_5477().getString() + ": " + line);
        return 1;
    }

    private static void send(class_2168 source, String message) {
        source.method_9226(() -> class_2561.method_43470("[AntiFarm] " + message), false);
    }
}
