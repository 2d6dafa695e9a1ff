/* Stand-in host (not the real game): the console. Each line is a command for the acting player ("/...")
   or a verb (DESIGN.md "The console"); it prints what it caused. The client's verbs go to
   ClientConsole. After each line the server's and the client's queued tasks run. */
package standin.host;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1661;
import net.minecraft.class_1838;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2262;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3965;
import net.minecraft.class_7157;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Runs console lines: a line starting with "/" goes to the command dispatcher with the acting
 * player as source, a verb in CLIENT_VERBS goes to the client console, and every other verb is
 * handled here (join, leave, as, tick, stop and the block, entity and item interactions). Before
 * each line dead players are respawned, and afterwards the queued server and client tasks are
 * drained. The first player to join becomes the acting player; when that player leaves, the first
 * player still online takes over. After stop, every later line prints only an error.
 */
final class Console {
    private static final Set<String> CLIENT_VERBS = Set.of("key", "screen", "click", "scroll", "slot", "type", "enter", "close", "tooltip", "hud");
    private final MinecraftServer server;
    private String acting;
    private String clientPlayer;
    private boolean stopped;

    Console(MinecraftServer server) {
        this.server = server;
    }

    /** Runs one console line. */
    void run(String line) {
        String text = line.strip();
        if (text.isEmpty()) {
            return;
        }
        if (stopped) {
            Out.println("[error] the server has stopped");
            return;
        }
        try {
            respawnDead();
            dispatch(text);
        } catch (IllegalArgumentException | IllegalStateException | com.mojang.brigadier.exceptions.CommandSyntaxException e) {
            Out.println("[error] " + e.getMessage());
        } catch (Exception e) {
            Out.println("[error] " + e);
            e.printStackTrace();
        }
        drainTasks();
    }

    private void dispatch(String text) throws Exception {
        if (text.startsWith("/")) {
            class_3222 player = actingPlayer();
            server.method_3734().method_44252(class_2168.standinOf(player), text.substring(1));
            return;
        }
        String[] words = text.split("\\s+");
        String verb = words[0].toLowerCase(Locale.ROOT);
        String rest = text.substring(words[0].length()).strip();
        if (CLIENT_VERBS.contains(verb)) {
            Hooks.clientConsole(text);
            return;
        }
        switch (verb) {
            case "join" -> {
                String name = argument(words, 1, "join <name>");
                join(name, name.equalsIgnoreCase(clientPlayer));
            }
            case "leave" -> leave(argument(words, 1, "leave <name>"));
            case "as" -> as(argument(words, 1, "as <name>"));
            case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
            case "stop" -> stop();
            case "attack" -> attack(Integer.parseInt(argument(words, 1, "attack <id>")));
            case "use" -> {
                if (words.length == 1) {
                    useItem(actingPlayer());
                } else if (words.length == 2) {
                    useEntity(Integer.parseInt(words[1]));
                } else {
                    useBlock(position(rest));
                }
            }
            case "break" -> breakBlock(position(rest));
            case "hold" -> hold(Integer.parseInt(argument(words, 1, "hold <0-8>")));
            case "inv" -> inventory();
            default -> Out.println("[error] unknown verb: " + words[0]);
        }
    }

    private static String argument(String[] words, int index, String usage) {
        if (words.length <= index) {
            throw new IllegalArgumentException("usage: " + usage);
        }
        return words[index];
    }

    /** The acting player (the one "as" chose, "Player" at first). */
    private class_3222 actingPlayer() {
        class_3222 player = acting == null ? null : server.method_3760().method_14566(acting);
        if (player == null) {
            throw new IllegalStateException("no acting player (join one, then 'as <name>')");
        }
        return player;
    }

    private class_2338 position(String text) throws Exception {
        return class_2262.standinParse(text, actingPlayer().method_19538());
    }

    /** Runs queued server and client tasks until none are left. */
    void drainTasks() {
        // Draining stops after 100 rounds even if tasks are still queued, so a task that keeps
        // queueing new ones cannot loop forever.
        for (int round = 0; round < 100; round++) {
            server.standinRunTasks();
            boolean clientRan = Hooks.clientRunTasks();
            if (!clientRan && !server.standinHasTasks()) {
                return;
            }
        }
    }

    /**
     * The data pack: tags, recipes, loot tables, then the reload listeners registered for server data, over the
     * classpath's data packs and the save's datapacks folder. On /reload the commands are built anew and
     * END_DATA_PACK_RELOAD follows.
     */
    void reloadData(boolean reload) {
        class_3300 manager = Hooks.serverData(server.standinSaveDir());
        boolean ok = true;
        try {
            Hooks.loadTags(manager);
        } catch (RuntimeException e) {
            ok = false;
            Out.println("[error] loading tags failed: " + e.getMessage());
        }
        try {
            Hooks.loadRecipes(manager);
        } catch (RuntimeException e) {
            ok = false;
            Out.println("[error] loading recipes failed: " + e.getMessage());
        }
        try {
            Hooks.loadLootTables(manager);
        } catch (RuntimeException e) {
            ok = false;
            Out.println("[error] loading loot tables failed: " + e.getMessage());
        }
        try {
            ResourceManagerHelper.get(class_3264.field_14190).standinReload(manager);
        } catch (RuntimeException e) {
            ok = false;
            Out.println("[error] a reload listener failed: " + e);
        }
        if (reload) {
            buildCommands();
            ServerLifecycleEvents.END_DATA_PACK_RELOAD.invoker().endDataPackReload(server, manager, ok);
        }
    }

    /** A new command dispatcher: the host's commands, then CommandRegistrationCallback. */
    void buildCommands() {
        class_2170 manager = new class_2170(class_2170.class_5364.INTEGRATED);
        HostCommands.register(manager.method_9235(), this);
        CommandRegistrationCallback.EVENT.invoker().register(manager.method_9235(), class_7157.standinOf(server.method_30611()), class_2170.class_5364.INTEGRATED);
        server.standinSetCommandManager(manager);
    }

    /** A player connects (with its saved data); with the client, the client joins as that player; then JOIN. */
    void join(String name, boolean withClient) {
        if (server.method_3760().method_14566(name) != null) {
            throw new IllegalStateException(name + " is already online");
        }
        class_3222 player = server.method_3760().standinConnect(name);
        Out.println("[join " + name + "] entity " + player.method_5628() + " in " + player.method_37908().method_27983().method_29177()
            + " at " + coordinates(player.method_19538()));
        if (acting == null) {
            acting = name;
        }
        if (withClient) {
            Hooks.clientJoin(player);
            clientPlayer = name;
        }
        server.method_3760().standinPlayReady(player);
    }

    private void leave(String name) {
        class_3222 player = server.method_3760().method_14566(name);
        if (player == null) {
            throw new IllegalStateException(name + " is not online");
        }
        server.method_3760().standinDisconnect(player);
        Out.println("[leave " + name + "]");
        if (name.equalsIgnoreCase(acting)) {
            List<class_3222> left = server.method_3760().method_14571();
            acting = left.isEmpty() ? null : left.get(0).method_7334().getName();
        }
    }

    private void as(String name) {
        class_3222 player = server.method_3760().method_14566(name);
        if (player == null) {
            throw new IllegalStateException(name + " is not online");
        }
        acting = player.method_7334().getName();
        Out.println("[as " + acting + "]");
    }

    /** Dead players come back: a new player object at the spawn point (COPY_FROM, AFTER_RESPAWN). */
    private void respawnDead() {
        // A dead player is respawned at the next console line or tick without asking for it,
        // whereas in the game the client has to send a respawn request first.
        for (class_3222 player : new ArrayList<>(server.method_3760().method_14571())) {
            if (!player.method_29504()) {
                continue;
            }
            String name = player.method_7334().getName();
            class_3222 respawned = server.method_3760().standinRespawn(player, false);
            Out.println("[respawn " + name + "]");
            if (name.equals(clientPlayer)) {
                Hooks.clientJoin(respawned);
            }
        }
    }

    private void tick(int count) {
        for (int i = 0; i < count; i++) {
            respawnDead();
            server.standinTick();
            Hooks.clientTick();
            drainTasks();
        }
        Out.println("[tick " + count + "] server tick " + server.method_3780() + ", day time " + server.method_30002().method_8532());
    }

    /** SERVER_STOPPING, every player disconnected (DISCONNECT, data saved), persistent states and the level file saved. */
    private void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
        drainTasks();
        for (class_3222 player : new ArrayList<>(server.method_3760().method_14571())) {
            server.method_3760().standinDisconnect(player);
        }
        for (class_3218 world : server.method_3738()) {
            world.method_17983().standinSave();
        }
        LevelData.save(server);
        stopped = true;
        Out.println("[stopped]");
    }

    private class_1297 entity(int id) {
        for (class_3218 world : server.method_3738()) {
            class_1297 entity = world.method_8469(id);
            if (entity != null) {
                return entity;
            }
        }
        throw new IllegalArgumentException("no entity with id " + id);
    }

    /** The acting player hits the entity: AttackEntityCallback, then the player's attack (vanilla damage path), then the swing. */
    private void attack(int id) {
        class_3222 player = actingPlayer();
        class_1297 target = entity(id);
        // The attack is made without any reach or line-of-sight check, so any entity id in any
        // loaded world can be hit. In the game the server rejects attacks on entities outside the
        // player's interaction range.
        class_1269 result = AttackEntityCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.field_5808, target, null);
        if (result != class_1269.field_5811) {
            Out.println("[attack " + id + "] " + describe(target) + ": " + name(result));
            return;
        }
        String before = health(target);
        player.method_7324(target);
        Hooks.swing(player);
        Out.println("[attack " + id + "] " + describe(target) + ": " + before + " -> " + health(target));
    }

    private static String health(class_1297 entity) {
        if (entity instanceof class_1309 living) {
            return living.method_29504() ? "dead" : String.format(Locale.ROOT, "%.1f hp", living.method_6032());
        }
        return entity.method_31481() ? "removed" : "hit";
    }

    /**
     * Uses the held item in the air, as the game does: the main hand, then the off hand when the main hand is empty
     * or its use wasn't accepted.
     */
    private void useItem(class_3222 player) {
        boolean mainEmpty = player.method_5998(class_1268.field_5808).method_7960();
        boolean offEmpty = player.method_5998(class_1268.field_5810).method_7960();
        if (mainEmpty && offEmpty) {
            Out.println("[use] nothing in hand");
            return;
        }
        if (!mainEmpty && useItem(player, class_1268.field_5808) || offEmpty) {
            return;
        }
        useItem(player, class_1268.field_5810);
    }

    /** One hand's use: UseItemCallback, then (if it passed and the item isn't cooling down) the item's use; true if accepted. */
    private boolean useItem(class_3222 player, class_1268 hand) {
        class_1937 world = player.method_37908();
        String at = hand == class_1268.field_5808 ? "[use] " : "[use off hand] ";
        class_1799 stack = player.method_5998(hand);
        class_1271<class_1799> callback = UseItemCallback.EVENT.invoker().interact(player, world, hand);
        class_1269 result = callback.method_5467();
        if (result == class_1269.field_5811) {
            if (player.method_7357().method_7904(stack.method_7909())) {
                Out.println(at + describe(stack) + ": cooling down");
                return false;
            }
            class_1271<?> used = stack.method_7909().method_7836(world, player, hand);
            result = used.method_5467();
            setHeld(player, hand, used.method_5466(), stack);
        } else {
            setHeld(player, hand, callback.method_5466(), stack);
        }
        if (result == class_1269.field_5812) {
            Hooks.swing(player);
        }
        Out.println(at + name(result) + ", holding " + describe(player.method_5998(hand)) + (player.method_6115() ? " (using it)" : ""));
        return result.standinIsAccepted();
    }

    private static void setHeld(class_3222 player, class_1268 hand, Object value, class_1799 before) {
        if (value instanceof class_1799 stack && stack != before) {
            player.method_6122(hand, stack);
        }
    }

    /** Uses the held item on the top face of a block: UseBlockCallback, the block's use, the item's use on the block (a block item places), else the item's use. */
    private void useBlock(class_2338 pos) {
        class_3222 player = actingPlayer();
        class_1937 world = player.method_37908();
        // The hit is always at the centre of the block's top face, whereas in the game the face
        // and hit point come from the ray along the player's look direction. Side-face placement
        // and position-dependent block use therefore cannot be reached from this verb.
        class_3965 hit = new class_3965(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5), class_2350.field_11036, pos, false);
        String at = "[use " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260() + "] ";
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, hit);
        if (result != class_1269.field_5811) {
            Out.println(at + name(result));
            return;
        }
        class_2680 state = world.method_8320(pos);
        result = state.method_26204().standinOnUse(state, world, pos, player, hit);
        if (result != class_1269.field_5811) {
            if (result == class_1269.field_5812) Hooks.swing(player);
            Out.println(at + state + ": " + name(result));
            return;
        }
        class_1799 stack = player.method_5998(class_1268.field_5808);
        if (!stack.method_7960() && !player.method_7357().method_7904(stack.method_7909())) {
            String held = describe(stack);
            result = stack.method_7909().method_7884(new class_1838(player, class_1268.field_5808, hit));
            if (result != class_1269.field_5811) {
                if (result == class_1269.field_5812) Hooks.swing(player);
                Out.println(at + "use " + held + " on " + state + ": " + name(result) + ", above is now " + world.method_8320(pos.method_10084()));
                return;
            }
        }
        useItem(player);
    }

    /** Uses the held item on an entity: UseEntityCallback, the entity's own interaction, then the item's use on it. */
    private void useEntity(int id) {
        class_3222 player = actingPlayer();
        class_1297 target = entity(id);
        class_1269 result = UseEntityCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.field_5808, target, null);
        if (result == class_1269.field_5811) {
            result = target.standinInteract(player, class_1268.field_5808);
        }
        class_1799 stack = player.method_5998(class_1268.field_5808);
        if (result == class_1269.field_5811 && !stack.method_7960() && target instanceof class_1309 living) {
            result = stack.method_7909().method_7847(stack, player, living, class_1268.field_5808);
        }
        if (result == class_1269.field_5812) {
            Hooks.swing(player);
        }
        Out.println("[use " + id + "] " + describe(target) + ": " + name(result));
    }

    /** Breaks a block: AttackBlockCallback, PlayerBlockBreakEvents.BEFORE, then removeBlock and the drops (unless creative). */
    private void breakBlock(class_2338 pos) {
        class_3222 player = actingPlayer();
        class_1937 world = player.method_37908();
        String at = "[break " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260() + "] ";
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) {
            Out.println(at + "nothing to break");
            return;
        }
        // The attacked face is always up, whereas the game passes the face the player is looking
        // at.
        class_1269 attack = AttackBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, pos, class_2350.field_11036);
        if (attack != class_1269.field_5811) {
            Out.println(at + state + ": " + name(attack));
            return;
        }
        Hooks.swing(player);
        // The block breaks at once, whatever its hardness or the held tool. In the game, survival
        // breaking builds up mining progress over ticks, and only the negative-hardness check
        // matches this.
        if (state.method_26214(world, pos) < 0 && !player.method_7337()) {
            Out.println(at + state + ": unbreakable");
            return;
        }
        class_2586 blockEntity = world.method_8321(pos);
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, pos, state, blockEntity)) {
            Out.println(at + state + ": cancelled");
            return;
        }
        // as the game's player break: the block is removed (not world.breakBlock), then dropped unless creative
        boolean broken = world.method_8650(pos, false);
        if (broken && !player.method_7337() && world instanceof class_3218 serverWorld) {
            for (class_1799 stack : state.method_26204().standinDrops(state, serverWorld, pos, blockEntity, player)) {
                net.minecraft.class_2248.method_9577(world, pos, stack);
            }
        }
        Out.println(at + state + (broken ? ": broken" : ": refused"));
    }

    private void hold(int slot) {
        if (slot < 0 || slot > 8) {
            throw new IllegalArgumentException("usage: hold <0-8>");
        }
        class_3222 player = actingPlayer();
        // The selected slot is written directly. In the game the client sends a held-item change,
        // and the server only accepts slots 0 to 8, which is the same range checked above.
        player.method_31548().field_7545 = slot;
        Out.println("[hold " + slot + "] " + describe(player.method_5998(class_1268.field_5808)));
    }

    /** Prints the acting player's inventory: main slots, armour, off hand, vanilla experience, status effects, and the mod's extra slots when it has them. */
    private void inventory() {
        class_3222 player = actingPlayer();
        class_1661 inventory = player.method_31548();
        String name = player.method_7334().getName();
        Out.println("[inv " + name + "] selected slot " + inventory.field_7545);
        for (int i = 0; i < inventory.field_7547.size(); i++) {
            if (!inventory.field_7547.get(i).method_7960()) {
                Out.println("[inv " + name + "] slot " + i + ": " + describe(inventory.field_7547.get(i)));
            }
        }
        String[] armor = {"feet", "legs", "chest", "head"};
        for (int i = 0; i < inventory.field_7548.size() && i < armor.length; i++) {
            if (!inventory.field_7548.get(i).method_7960()) {
                Out.println("[inv " + name + "] " + armor[i] + ": " + describe(inventory.field_7548.get(i)));
            }
        }
        if (!inventory.field_7544.get(0).method_7960()) {
            Out.println("[inv " + name + "] offhand: " + describe(inventory.field_7544.get(0)));
        }
        if (player.standinTotalExperience > 0) {
            Out.println("[inv " + name + "] experience: level " + player.standinExperienceLevel + ", total " + player.standinTotalExperience);
        }
        for (net.minecraft.class_1293 effect : player.method_6026()) {
            Out.println("[inv " + name + "] effect " + class_7923.field_41174.method_10221(effect.method_5579().comp_349()) + " level "
                + (effect.method_5578() + 1) + ", " + effect.method_5584() + " ticks");
        }
        try {
            Object extra = player.getClass().getMethod("quarito$getExtendedInventory").invoke(player);
            if (extra instanceof net.minecraft.class_1263 slots) {
                Object unlocked = extra.getClass().getMethod("getUnlockedSlots").invoke(extra);
                Out.println("[inv " + name + "] extra slots unlocked: " + unlocked);
                for (int i = 0; i < slots.method_5439(); i++) {
                    if (!slots.method_5438(i).method_7960()) {
                        Out.println("[inv " + name + "] extra " + i + ": " + describe(slots.method_5438(i)));
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            // a player without the mod's extended inventory: nothing more to show
        }
    }

    /** An action result by its vanilla name. */
    static String name(class_1269 result) {
        return String.valueOf(result);
    }

    static String describe(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return "empty";
        }
        return class_7923.field_41178.method_10221(stack.method_7909()) + " x" + stack.method_7947() + " (" + stack.method_7964().getString() + ")";
    }

    static String describe(class_1297 entity) {
        return "#" + entity.method_5628() + " " + class_7923.field_41177.method_10221(entity.method_5864()) + " (" + entity.method_5477().getString() + ")";
    }

    static String coordinates(class_243 pos) {
        return String.format(Locale.ROOT, "%.2f %.2f %.2f", pos.field_1352, pos.field_1351, pos.field_1350);
    }
}
