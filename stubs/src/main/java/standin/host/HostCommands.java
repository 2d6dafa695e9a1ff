/* Stand-in host (not the real game): the host's own commands that set up a test (DESIGN.md "The console"):
   /give, /summon, /kill, /tp, /gamemode, /op, /time, /effect give, /setblock, /gamerule, /team list, /reload. Anyone may
   run them. Each takes the rest of its line and reads it itself. */
package standin.host;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.authlib.GameProfile;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.minecraft.StandinLinks;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_268;
import net.minecraft.class_2680;
import net.minecraft.class_269;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_7923;

import java.util.Locale;

/**
 * Registers test-setup commands on a Brigadier dispatcher. Each name gets a bare literal that runs
 * its Body with no arguments, plus a greedy "args" child whose text is stripped and split on
 * whitespace before the Body runs, so every handler reads its own positional words. Shared parsers
 * turn bad input into a CommandSyntaxException that carries the message. Unlike vanilla, where
 * these commands need an operator permission level, no requires() check is set on any of them. The
 * shapes they accept are also narrower than vanilla's, for example only the list subcommand of
 * /team and only give of /effect.
 */
final class HostCommands {
    private HostCommands() {
    }

    @FunctionalInterface
    private interface Body {
        void run(class_2168 source, String[] args) throws CommandSyntaxException;
    }

    static void register(CommandDispatcher<class_2168> dispatcher, Console console) {
        add(dispatcher, "give", HostCommands::give);
        add(dispatcher, "summon", HostCommands::summon);
        add(dispatcher, "kill", HostCommands::kill);
        add(dispatcher, "tp", HostCommands::teleport);
        add(dispatcher, "gamemode", HostCommands::gameMode);
        add(dispatcher, "op", HostCommands::op);
        add(dispatcher, "time", HostCommands::time);
        add(dispatcher, "effect", HostCommands::effect);
        add(dispatcher, "setblock", HostCommands::setBlock);
        add(dispatcher, "gamerule", HostCommands::gameRule);
        add(dispatcher, "team", HostCommands::team);
        add(dispatcher, "reload", (source, args) -> {
            source.method_9226(() -> class_2561.method_43470("Reloading!"), true);
            console.reloadData(true);
        });
    }

    private static void add(CommandDispatcher<class_2168> dispatcher, String name, Body body) {
        Command<class_2168> withArgs = context -> {
            body.run(context.getSource(), StringArgumentType.getString(context, "args").strip().split("\\s+"));
            return 1;
        };
        Command<class_2168> noArgs = context -> {
            body.run(context.getSource(), new String[0]);
            return 1;
        };
        LiteralArgumentBuilder<class_2168> command = class_2170.method_9247(name).executes(noArgs)
            .then(class_2170.method_9244("args", StringArgumentType.greedyString()).executes(withArgs));
        dispatcher.register(command);
    }

    private static CommandSyntaxException error(String message) {
        return new CommandSyntaxException(message, null);
    }

    private static String arg(String[] args, int index, String usage) throws CommandSyntaxException {
        if (args.length <= index || args[index].isEmpty()) {
            throw error("Usage: " + usage);
        }
        return args[index];
    }

    private static class_2960 id(String text) throws CommandSyntaxException {
        class_2960 id = class_2960.method_12829(text.contains(":") ? text : "minecraft:" + text);
        if (id == null) {
            throw error("Invalid id '" + text + "'");
        }
        return id;
    }

    private static int integer(String text) throws CommandSyntaxException {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw error("Invalid integer '" + text + "'");
        }
    }

    /** A coordinate: a number, or "~" / "~n" relative to the origin. */
    private static double coordinate(String text, double origin) throws CommandSyntaxException {
        try {
            if (text.startsWith("~")) {
                return origin + (text.length() == 1 ? 0.0 : Double.parseDouble(text.substring(1)));
            }
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw error("Invalid coordinate '" + text + "'");
        }
    }

    private static class_243 position(String[] args, int from, class_243 origin) throws CommandSyntaxException {
        return new class_243(coordinate(arg(args, from, "x y z"), origin.field_1352), coordinate(arg(args, from + 1, "x y z"), origin.field_1351),
            coordinate(arg(args, from + 2, "x y z"), origin.field_1350));
    }

    /** An entity by id, or "@s" for the source's own. */
    private static class_1297 target(class_2168 source, String text) throws CommandSyntaxException {
        if (text.equals("@s")) {
            if (source.method_9228() == null) {
                throw error("No entity was found");
            }
            return source.method_9228();
        }
        // A target here is "@s" or a numeric entity id, looked up in each server world in turn.
        // Vanilla's commands take selectors, player names or UUIDs instead, and this stub parses
        // none of those.
        int id = integer(text);
        for (class_3218 world : source.method_9211().method_3738()) {
            class_1297 entity = world.method_8469(id);
            if (entity != null) {
                return entity;
            }
        }
        throw error("No entity was found with id " + id);
    }

    private static String name(class_1297 entity) {
        return entity.method_5477().getString();
    }

    private static void feedback(class_2168 source, String text) {
        source.method_9226(() -> class_2561.method_43470(text), true);
    }

    /** /give <item> [count]: to the player running it; what doesn't fit is dropped at its feet. */
    private static void give(class_2168 source, String[] args) throws CommandSyntaxException {
        class_2960 id = id(arg(args, 0, "/give <item> [count]"));
        if (!class_7923.field_41178.method_10250(id)) {
            throw error("Unknown item '" + id + "'");
        }
        class_1792 item = class_7923.field_41178.method_10223(id);
        // A count of 0 or below skips the loop and is still reported (for "/give stone -3": left =
        // -3, nothing is given, then "Gave -3 ..."). Vanilla's /give rejects counts below 1 when
        // it parses them.
        int count = args.length > 1 ? integer(args[1]) : 1;
        class_3222 player = source.method_9207();
        String itemName = new class_1799(item).method_7964().getString();
        for (int left = count; left > 0; ) {
            class_1799 stack = new class_1799(item, Math.min(left, new class_1799(item).method_7914()));
            left -= stack.method_7947();
            player.method_31548().method_7394(stack);
            if (!stack.method_7960()) {
                player.method_7328(stack, false);
            }
        }
        feedback(source, "Gave " + count + " [" + itemName + "] to " + player.method_7334().getName());
    }

    /**
     * /summon <entity> [x y z] [nbt]: prints the new entity's id. The NBT is read into it as the game's
     * summon does ("UUID", "Motion", "attributes", "Owner"...); each of its "Passengers" is summoned too,
     * riding it.
     */
    private static void summon(class_2168 source, String[] args) throws CommandSyntaxException {
        class_2960 id = id(arg(args, 0, "/summon <entity> [x y z] [nbt]"));
        class_243 pos = args.length >= 4 ? position(args, 1, source.method_9222()) : source.method_9222();
        String nbt = args.length > 4 ? String.join(" ", java.util.Arrays.copyOfRange(args, 4, args.length)) : null;
        class_1297 entity = summon(source, id, nbt == null ? null : StandinLinks.nbtFromText(nbt), pos, null);
        feedback(source, "Summoned new " + name(entity) + " with id " + entity.method_5628());
    }

    private static class_1297 summon(class_2168 source, class_2960 id, class_2487 nbt, class_243 pos, class_1297 vehicle) throws CommandSyntaxException {
        if (!class_7923.field_41177.method_10250(id)) {
            throw error("Unknown entity '" + id + "'");
        }
        class_3218 world = source.method_9225();
        class_1299<?> type = class_7923.field_41177.method_10223(id);
        class_1297 entity = type.method_5883(world);
        if (entity == null) {
            throw error("Unable to summon entity");
        }
        if (nbt != null) {
            entity.method_5651(nbt);
        }
        entity.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, 0.0F, 0.0F);
        if (!world.method_8649(entity)) {
            throw error("Unable to summon entity: duplicated UUID");
        }
        if (vehicle != null) {
            entity.method_5873(vehicle, true);
            feedback(source, "Summoned new " + name(entity) + " with id " + entity.method_5628() + " riding " + vehicle.method_5628());
        }
        net.minecraft.class_2499 passengers = nbt == null ? new net.minecraft.class_2499() : nbt.method_10554("Passengers", 10);
        for (int i = 0; i < passengers.size(); i++) {
            class_2487 passenger = passengers.method_10602(i);
            summon(source, id(passenger.method_10558("id")), passenger, pos, entity);
        }
        return entity;
    }

    /** /kill [id|@s] */
    private static void kill(class_2168 source, String[] args) throws CommandSyntaxException {
        class_1297 entity = target(source, args.length > 0 ? args[0] : "@s");
        entity.method_5768();
        feedback(source, "Killed " + name(entity));
    }

    /**
     * /tp <x y z> [world] moves the player running it (to another world when one is named: it leaves the
     * old world, enters the new one, then AFTER_PLAYER_CHANGE_WORLD); /tp <id> <x y z> moves that entity.
     */
    private static void teleport(class_2168 source, String[] args) throws CommandSyntaxException {
        String usage = "/tp [id] <x y z> | /tp <x y z> <world>";
        boolean named = args.length == 4 && !args[3].matches("~?-?[0-9.]*");
        class_1297 entity = args.length == 4 && !named ? target(source, args[0]) : source.method_9228();
        if (entity == null || args.length < 3) {
            throw error("Usage: " + usage);
        }
        class_243 pos = position(args, args.length == 4 && !named ? 1 : 0, source.method_9222());
        class_3218 destination = (class_3218) entity.method_37908();
        if (named) {
            class_2960 worldId = id(args[3]);
            destination = null;
            for (class_3218 world : source.method_9211().method_3738()) {
                if (world.method_27983().method_29177().equals(worldId)) {
                    destination = world;
                }
            }
            if (destination == null) {
                throw error("Unknown world '" + worldId + "'");
            }
        }
        if (entity instanceof class_3222 player) {
            class_3218 origin = (class_3218) player.method_37908();
            player.method_14251(destination, pos.field_1352, pos.field_1351, pos.field_1350, player.method_36454(), player.method_36455());
            if (origin != destination) {
                ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.invoker().afterChangeWorld(player, origin, destination);
            }
        } else if (named) {
            // Vanilla's /tp also moves non-player entities into another dimension. Here only
            // players change worlds, and any other entity given a world name fails.
            throw error("Only players change worlds here");
        } else {
            entity.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, entity.method_36454(), entity.method_36455());
        }
        feedback(source, String.format(Locale.ROOT, "Teleported %s to %.2f, %.2f, %.2f in %s", name(entity), pos.field_1352, pos.field_1351,
            pos.field_1350, destination.method_27983().method_29177()));
    }

    /** /gamemode <survival|creative|adventure|spectator> */
    private static void gameMode(class_2168 source, String[] args) throws CommandSyntaxException {
        String mode = arg(args, 0, "/gamemode <survival|creative|adventure|spectator>").toLowerCase(Locale.ROOT);
        if (!java.util.List.of("survival", "creative", "adventure", "spectator").contains(mode)) {
            throw error("Unknown game mode '" + mode + "'");
        }
        class_3222 player = source.method_9207();
        player.standinSetGameMode(mode);
        feedback(source, "Set own game mode to " + Character.toUpperCase(mode.charAt(0)) + mode.substring(1) + " Mode");
    }

    /** /op <player>: permission level 4 (kept in ops.json). */
    private static void op(class_2168 source, String[] args) throws CommandSyntaxException {
        String name = arg(args, 0, "/op <player>");
        class_3222 online = source.method_9211().method_3760().method_14566(name);
        GameProfile profile = online != null ? online.method_7334() : new GameProfile(class_3324.standinUuid(name), name);
        // The level is always 4 here, whereas vanilla grants the server's configured
        // op-permission-level, which only defaults to 4.
        source.method_9211().method_3760().standinSetOp(profile, 4);
        feedback(source, "Made " + profile.getName() + " a server operator");
    }

    /** /time set <ticks|day|noon|night|midnight>, /time add <ticks>, /time query <daytime|gametime> */
    private static void time(class_2168 source, String[] args) throws CommandSyntaxException {
        String action = arg(args, 0, "/time <set|add|query> <value>");
        String value = arg(args, 1, "/time <set|add|query> <value>");
        if (action.equals("query")) {
            class_3218 world = source.method_9225();
            long shown = value.equals("gametime") ? world.method_8510() : value.equals("day") ? world.method_8532() / 24000L : world.method_8532() % 24000L;
            feedback(source, "The time is " + shown);
            return;
        }
        long ticks = switch (value) {
            case "day" -> 1000L;
            case "noon" -> 6000L;
            case "night" -> 13000L;
            case "midnight" -> 18000L;
            default -> {
                String number = value.replaceAll("[tsd]$", "");
                long unit = value.endsWith("d") ? 24000L : value.endsWith("s") ? 20L : 1L;
                yield integer(number) * unit;
            }
        };
        for (class_3218 world : source.method_9211().method_3738()) {
            world.method_29199(action.equals("add") ? world.method_8532() + ticks : ticks);
        }
        feedback(source, "Set the time to " + source.method_9225().method_8532());
    }

    /**
     * /effect give <id|@s> <effect> [seconds] [amplifier]: the entity running it is the effect's source. An instant
     * effect (instant health, instant damage) counts its time in ticks, 1 by default, so it acts once.
     */
    private static void effect(class_2168 source, String[] args) throws CommandSyntaxException {
        String usage = "/effect give <id|@s> <effect> [seconds] [amplifier]";
        if (!arg(args, 0, usage).equals("give")) {
            throw error("Usage: " + usage);
        }
        class_1297 entity = target(source, arg(args, 1, usage));
        class_2960 id = id(arg(args, 2, usage));
        class_1291 effect = class_7923.field_41174.method_10223(id);
        if (effect == null) {
            throw error("Unknown effect '" + id + "'");
        }
        if (!(entity instanceof class_1309 living)) {
            throw error("Unable to apply this effect (target is not a living entity)");
        }
        int seconds = args.length > 3 ? integer(args[3]) : effect.method_5561() ? 1 : 30;
        int amplifier = args.length > 4 ? integer(args[4]) : 0;
        int duration = effect.method_5561() ? seconds : seconds * 20;
        living.method_37222(new class_1293(class_7923.field_41174.method_47983(effect), duration, amplifier), source.method_9228());
        feedback(source, "Applied effect " + id + " to " + name(entity));
    }

    /** /setblock <x y z> <block>[property=value,...]{nbt} */
    private static void setBlock(class_2168 source, String[] args) throws CommandSyntaxException {
        String usage = "/setblock <x y z> <block>";
        class_243 at = position(args, 0, source.method_9222());
        class_2338 pos = class_2338.method_49637(at.field_1352, at.field_1351, at.field_1350);
        String spec = String.join(" ", java.util.Arrays.copyOfRange(args, 3, Math.max(3, args.length)));
        if (spec.isEmpty()) {
            throw error("Usage: " + usage);
        }
        int brace = spec.indexOf('{');
        String nbtText = brace >= 0 ? spec.substring(brace) : null;
        String blockText = brace >= 0 ? spec.substring(0, brace) : spec;
        int bracket = blockText.indexOf('[');
        class_2960 id = id(bracket >= 0 ? blockText.substring(0, bracket) : blockText);
        if (!class_7923.field_41175.method_10250(id)) {
            throw error("Unknown block type '" + id + "'");
        }
        class_2248 block = class_7923.field_41175.method_10223(id);
        class_2680 state = block.method_9564();
        if (bracket >= 0) {
            String properties = blockText.substring(bracket + 1, blockText.lastIndexOf(']'));
            for (String pair : properties.split(",")) {
                String[] kv = pair.split("=", 2);
                Object key = kv.length == 2 ? class_2248.standinPropertyKey(state, kv[0].strip()) : null;
                if (key == null) {
                    throw error("Block " + id + " does not have property '" + pair.strip() + "'");
                }
                try {
                    state = state.standinWith(key, class_2248.standinParseValue(state.standinGet(key), kv[1].strip()));
                } catch (IllegalArgumentException e) {
                    throw error("Invalid value for property " + kv[0].strip() + ": " + e.getMessage());
                }
            }
        }
        class_3218 world = source.method_9225();
        world.standinSetBlockState(pos, state);
        if (world.method_8320(pos) != state) {
            throw error("Could not set the block");
        }
        if (nbtText != null) {
            class_2586 blockEntity = world.method_8321(pos);
            if (blockEntity == null) {
                throw error("Block " + id + " has no block entity for " + nbtText);
            }
            class_2487 nbt = StandinLinks.nbtFromText(nbtText);
            blockEntity.standinReadNbt(nbt, world.method_30349());
        }
        feedback(source, "Changed the block at " + pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260() + " to " + state);
    }

    /** /gamerule <name> [value] */
    private static void gameRule(class_2168 source, String[] args) throws CommandSyntaxException {
        String name = arg(args, 0, "/gamerule <name> [value]");
        class_1928.class_4315<?> rule = source.method_9211().method_3767().standinRule(name);
        if (rule == null) {
            throw error("Unknown game rule '" + name + "'");
        }
        if (args.length > 1) {
            try {
                rule.standinParse(args[1]);
            } catch (IllegalArgumentException e) {
                throw error(e.getMessage());
            }
            feedback(source, "Gamerule " + name + " is now set to: " + rule.standinValue());
        } else {
            feedback(source, "Gamerule " + name + " is currently set to: " + rule.standinValue());
        }
    }

    /** /team list [team]: the scoreboard's teams, or one team's members */
    private static void team(class_2168 source, String[] args) throws CommandSyntaxException {
        if (!arg(args, 0, "/team list [team]").equals("list")) {
            throw error("Usage: /team list [team]");
        }
        class_269 scoreboard = source.method_9211().method_3845();
        if (args.length > 1) {
            class_268 team = scoreboard.method_1153(args[1]);
            if (team == null) {
                throw error("Unknown team '" + args[1] + "'");
            }
            java.util.Collection<String> members = team.method_1204();
            feedback(source, members.isEmpty() ? "Team [" + args[1] + "] has no members"
                : "Team [" + args[1] + "] has " + members.size() + " member(s): " + String.join(", ", members));
            return;
        }
        java.util.List<String> names = scoreboard.standinTeams().stream().map(team -> "[" + team.standinName() + "]").toList();
        feedback(source, names.isEmpty() ? "There are no teams" : "There are " + names.size() + " team(s): " + String.join(", ", names));
    }
}
