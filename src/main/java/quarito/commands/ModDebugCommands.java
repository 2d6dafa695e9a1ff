/*
 * Wires the /rpgdebug command, an attack hook and a disconnect hook around MobDebugService's
 * per-player state. The command handlers write that state through setMobDebug. The attack hook
 * reads it in reportMob, which checks the toggle, then the throttle, then looks up the mob's RPG
 * data and sends one line to the player and the server log. The disconnect hook drops the player's
 * entry by UUID. A single call to register installs all three.
 */
package quarito.commands;

import com.mojang.brigadier.arguments.BoolArgumentType;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import quarito.QuariTo;
import quarito.combat.EnergyShieldService;
import quarito.debug.MobDebugService;
import quarito.mob.MobRarity;
import quarito.mob.MobRpgDataStore;

/**
 * /rpgdebug mobs [true|false]: the per-player mob debug of MobDebugService. While it is on, every
 * mob the player hits is reported to that player and the server log with its RPG data, at most
 * once a second for the same mob.
 */
public final class ModDebugCommands {
    private ModDebugCommands() {
    }

    public static void register() {
        // Bare "mobs" flips the current state; with a value it sets it. Permission level 2.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(
                class_2170.method_9247("rpgdebug")
                    .requires(source -> source.method_9259(2))
                    .then(class_2170.method_9247("mobs")
                        .executes(context -> toggleMobDebug(context.getSource()))
                        .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                            .executes(context -> setMobDebug(
                                context.getSource(),
                                BoolArgumentType.getBool(context, "enabled")
                            ))))
            )
        );

        // Reports on hit and never changes the attack: the callback always passes.
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Only server-side hits by a server player on a living non-player entity reach
            // reportMob. Client-side calls and hits on players or non-living entities pass through
            // untouched.
            if (world instanceof class_3218 serverWorld
                    && player instanceof class_3222 serverPlayer
                    && entity instanceof class_1309 living
                    && !(entity instanceof class_1657)) {
                reportMob(serverWorld, serverPlayer, living);
            }
            return class_1269.field_5811;
        });

        // The toggle does not outlive the connection.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
            MobDebugService.onPlayerRemoved(handler.method_32311().method_5667())
        );
    }

    /**
     * Reads the current state and hands the negation to setMobDebug. The player check is repeated
     * there because the explicit true/false branch calls setMobDebug directly. From the console
     * this reports an error and returns 0.
     */
    private static int toggleMobDebug(class_2168 source) {
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Only players can use mob debug."));
            return 0;
        }
        return setMobDebug(source, !MobDebugService.isEnabled(player));
    }

    private static int setMobDebug(class_2168 source, boolean enabled) {
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Only players can use mob debug."));
            return 0;
        }
        MobDebugService.setEnabled(player, enabled);
        // The false flag keeps this confirmation to the caller rather than broadcasting it to
        // other operators.
        source.method_9226(() -> class_2561.method_43470("[MobDebug] " + (enabled
                ? "on: hit a mob to see its RPG data."
                : "off.")), false);
        return 1;
    }

    private static void reportMob(class_3218 world, class_3222 player, class_1309 mob) {
        if (!MobDebugService.isEnabled(player)) return;
        // The throttle is given the player, the mob's entity id and the world's game time, so it
        // is tracked per player and per mob. The toggle is checked first, so a player with debug
        // off never touches throttle state.
        if (!MobDebugService.shouldLog(player, mob.method_5628(), world.method_8510())) return;

        String type = String.valueOf(class_7923.field_41177.method_10221(mob.method_5864()));
        String line;
        MobRpgDataStore.MobRpgData data = MobRpgDataStore.getOrCompute(world, mob);
        if (data == null) {
            // RPG pets and mobs the RPG selector skips have no data.
            line = type + " #" + mob.method_5628() + " has no RPG data";
        } else {
            // With the values below, a line reads like "minecraft:zombie #57 lvl=12 ...
            // hp=18.5/40.0 es=0.0/10.0". Current and max HP and energy shield go through fmt.
            line = type + " #" + mob.method_5628()
                    + " lvl=" + data.level()
                    + " rarity=" + MobRarity.toText(data.rarity())
                    + " profile=" + data.profileId()
                    + " applied=" + data.applied()
                    + " hp=" + fmt(mob.method_6032()) + "/" + fmt(mob.method_6063())
                    + " es=" + fmt(EnergyShieldService.getCurrent(mob)) + "/" + fmt(EnergyShieldService.getMax(mob));
        }

        // The § codes colour the prefix yellow and the text white in chat. The log line carries
        // the same text without them.
        player.method_7353(class_2561.method_43470("§e[MobDebug] §f" + line), false);
        QuariTo.LOGGER.info("[MobDebug] {} -> {}", player.method_5477().getString(), line);
    }

    /**
     * Locale.ROOT keeps a dot as the decimal mark whatever the server's default locale is. One
     * decimal place means 19.96 prints as "20.0".
     */
    private static String fmt(double value) {
        return String.format(java.util.Locale.ROOT, "%.1f", value);
    }
}
