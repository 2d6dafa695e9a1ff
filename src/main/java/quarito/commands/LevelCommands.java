package quarito.commands;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import quarito.leveling.LevelData;
import quarito.leveling.LevelFormulas;
import quarito.leveling.LevelService;
import quarito.leveling.PlayerLevelState;
import quarito.stats.LevelUpPointsService;

/**
 * Operator commands over a player's RPG level and XP: /rpglevel get | set | addxp | setxp. Each
 * acts on the caller, or on the online player named last.
 */
public final class LevelCommands {
    private LevelCommands() {
    }

    public static void register() {
        // The whole tree requires permission level 2, checked once at the root. Levels outside
        // 1..MAX_LEVEL, XP grants below 1 and negative XP are rejected while parsing. Player
        // names use word(), the same lookup as /party.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(
                class_2170.method_9247("rpglevel")
                    .requires(source -> source.method_9259(2))
                    .then(class_2170.method_9247("get")
                        .executes(context -> get(context.getSource(), null))
                        .then(class_2170.method_9244("player", StringArgumentType.word())
                            .executes(context -> get(
                                context.getSource(),
                                StringArgumentType.getString(context, "player")
                            ))))
                    .then(class_2170.method_9247("set")
                        .then(class_2170.method_9244("level", IntegerArgumentType.integer(1, LevelService.MAX_LEVEL))
                            .executes(context -> setLevel(
                                context.getSource(),
                                IntegerArgumentType.getInteger(context, "level"),
                                null
                            ))
                            .then(class_2170.method_9244("player", StringArgumentType.word())
                                .executes(context -> setLevel(
                                    context.getSource(),
                                    IntegerArgumentType.getInteger(context, "level"),
                                    StringArgumentType.getString(context, "player")
                                )))))
                    .then(class_2170.method_9247("addxp")
                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1))
                            .executes(context -> addXp(
                                context.getSource(),
                                IntegerArgumentType.getInteger(context, "amount"),
                                null
                            ))
                            .then(class_2170.method_9244("player", StringArgumentType.word())
                                .executes(context -> addXp(
                                    context.getSource(),
                                    IntegerArgumentType.getInteger(context, "amount"),
                                    StringArgumentType.getString(context, "player")
                                )))))
                    .then(class_2170.method_9247("setxp")
                        .then(class_2170.method_9244("xp", IntegerArgumentType.integer(0))
                            .executes(context -> setXp(
                                context.getSource(),
                                IntegerArgumentType.getInteger(context, "xp"),
                                null
                            ))
                            .then(class_2170.method_9244("player", StringArgumentType.word())
                                .executes(context -> setXp(
                                    context.getSource(),
                                    IntegerArgumentType.getInteger(context, "xp"),
                                    StringArgumentType.getString(context, "player")
                                )))))
            )
        );
    }

    /**
     * Each handler returns 1 on success and 0 when refused, and that value is the command result.
     */
    private static int get(class_2168 source, String playerName) {
        class_3222 target = resolveTarget(source, playerName);
        if (target == null) return 0;
        send(source, describe(target));
        return 1;
    }

    /**
     * The XP inside the level restarts at 0. A raise grants the base stat points of the levels
     * gained, as leveling up does; lowering the level takes no points back.
     */
    private static int setLevel(class_2168 source, int level, String playerName) {
        class_3222 target = resolveTarget(source, playerName);
        if (target == null) return 0;

        int oldLevel = LevelService.get(target).level;
        PlayerLevelState.set(target, new LevelData(level, 0L));
        if (level > oldLevel) {
            LevelUpPointsService.onLevelGained(target, level - oldLevel);
        }
        LevelService.sync(target);

        send(source, "Level of " + target.method_5477().getString() + " set from " + oldLevel + " to " + level + ".");
        return 1;
    }

    /**
     * Goes through the normal XP path, so level-ups, their points and the cap at MAX_LEVEL apply.
     */
    private static int addXp(class_2168 source, int amount, String playerName) {
        class_3222 target = resolveTarget(source, playerName);
        if (target == null) return 0;

        LevelService.addXp(target, amount);
        send(source, "Added " + amount + " XP to " + target.method_5477().getString() + ". " + describe(target));
        return 1;
    }

    /**
     * LevelService keeps the value below the XP needed for the next level, so this never levels
     * up; the reply shows the value actually stored.
     */
    private static int setXp(class_2168 source, int xp, String playerName) {
        class_3222 target = resolveTarget(source, playerName);
        if (target == null) return 0;

        if (LevelService.get(target).level >= LevelService.MAX_LEVEL) {
            source.method_9213(class_2561.method_43470(target.method_5477().getString() + " is at the max level " + LevelService.MAX_LEVEL + " and holds no XP."));
            return 0;
        }

        LevelService.setCurrentLevelXp(target, xp);
        send(source, "XP of " + target.method_5477().getString() + " set. " + describe(target));
        return 1;
    }

    /**
     * With no name the caller is the target, which needs a player behind the source. A name must
     * match an online player. GiveGemCommand and RpgFarmCommands find their player here too.
     */
    static class_3222 resolveTarget(class_2168 source, String playerName) {
        if (playerName == null) {
            class_3222 self = source.method_44023();
            if (self == null) {
                source.method_9213(class_2561.method_43470("Name a player when running this from the console."));
            }
            return self;
        }

        class_3222 target = source.method_9211().method_3760().method_14566(playerName);
        if (target == null) {
            source.method_9213(class_2561.method_43470("Player not found: " + playerName));
        }
        return target;
    }

    private static String describe(class_3222 player) {
        LevelData data = LevelService.get(player);
        String name = player.method_5477().getString();
        if (data.level >= LevelService.MAX_LEVEL) {
            return name + ": level " + data.level + " (max).";
        }
        return name + ": level " + data.level + ", XP " + data.xp + " / " + LevelFormulas.xpToNextLevel(data.level) + ".";
    }

    private static void send(class_2168 source, String message) {
        source.method_9226(() -> class_2561.method_43470("[QuariTo] " + message), false);
    }
}
