/* Stand-in for Minecraft (not the real game): client/MinecraftClient. Written from the mod's callers.
   The one client. Nothing is rendered; the host drives it:
   - standinStart(): the client starts (run, method_1514, is called once);
   - standinJoin(serverPlayer): the client joins as that server player (again after a respawn): a client world
     (class_638) and a client player (class_746) mirroring it; the server player's inventory handler keeps the client
     player's in step; the client's play networking (ClientPlayNetworking) goes to that player's server;
   - standinSync(): what the server sent since arrives (before each client console verb);
   - standinTick(): a client tick after each server tick: the server player's open handlers send their updates, the
     client player takes the server player's position, health, tracked data, inventory and selected slot, the screen ticks, the
     inventory key opens the inventory (riding a horse: the horse's screen), END_CLIENT_TICK fires;
   - standinRunTasks(): runs the tasks queued with execute (after each console line); true if there were any;
   - standinRender() / standinRenderHud(): draws the open screen / the HUD into a recording DrawContext. */
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** client/MinecraftClient */
public class class_310 implements java.util.concurrent.Executor {
    private static class_310 instance;
    private static final class_9779 TICK_COUNTER = new class_9779() {
    };
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final class_1041 window = new class_1041();
    private final class_634 networkHandler = new class_634(this);
    private final class_898 entityRenderDispatcher = new class_898();
    private final class_759 heldItemRenderer = new class_759();
    private boolean running;
    private class_3222 serverPlayer;
    /** inGameHud */ public final class_329 field_1705 = new class_329(this);
    /** world */ public class_638 field_1687;
    /** options */ public final class_315 field_1690 = new class_315();
    /** player */ public class_746 field_1724;
    /** session */ public class_320 field_1726;
    /** mouse */ public final class_312 field_1729 = new class_312();
    /** currentScreen */ public class_437 field_1755;
    /** interactionManager */ public final class_636 field_1761 = new class_636(this);
    /** textRenderer */ public final class_327 field_1772 = new class_327();

    private class_310() {
    }

    /** getInstance */
    public static synchronized class_310 method_1551() {
        if (instance == null) {
            instance = new class_310();
        }
        return instance;
    }

    /** the client if one was made, else null (does not make one) */
    public static synchronized class_310 standinClient() {
        return instance;
    }

    /** Host hook: the client starts; run is called once. */
    public static class_310 standinStart() {
        class_310 client = method_1551();
        if (!client.running) {
            client.running = true;
            client.method_1514();
        }
        return client;
    }

    /** run: the game loop's start (the host drives the ticks, so it returns at once) */
    public void method_1514() {
        running = true;
    }

    /** Host hook: the client joins the integrated server as this player (again after a respawn). */
    public static void standinJoin(class_3222 player) {
        standinStart().join(player);
    }

    private void join(class_3222 player) {
        this.serverPlayer = player;
        ClientPlayNetworking.standinSetServer(() -> {
            class_3222 own = standinServerPlayer();
            return own == null ? null : own.method_5682();
        });
        this.field_1726 = new class_320(player.method_7334().getName(), player.method_7334().getId());
        this.field_1687 = new class_638();
        this.field_1724 = new class_746(this, field_1687, player.method_7334());
        StandinScreens.mirrorPlayerHandler(player, field_1724);
        standinSyncPlayer(player);
    }

    /** The server player the client's player mirrors (followed by UUID across respawns); null before joining. */
    public class_3222 standinServerPlayer() {
        class_3222 player = serverPlayer;
        if (player == null || field_1724 == null) {
            return player;
        }
        net.minecraft.server.MinecraftServer server = player.method_5682();
        class_3222 current = server == null ? null : server.method_3760().method_14602(player.method_5667());
        if (current != null && current != player) {
            serverPlayer = current;
            StandinScreens.mirrorPlayerHandler(current, field_1724);
            return current;
        }
        return player;
    }

    /** Host hook: one client tick (after each server tick). */
    public static void standinTick() {
        standinStart().tick();
    }

    private void tick() {
        sync();
        if (field_1755 != null) {
            field_1755.method_25393();
        }
        while (field_1690.field_1822.method_1436()) {
            if (field_1755 == null && field_1724 != null && field_1724.method_5854() instanceof class_1496 horse) {
                horse.standinOpenInventory(standinServerPlayer());
            } else if (field_1755 == null && field_1724 != null) {
                method_1507(new class_490(field_1724));
            }
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Host hook: what the server sent since arrives (open handlers' updates, the player's state), without a tick. */
    public static void standinSync() {
        class_310 client = standinClient();
        if (client != null) {
            client.sync();
        }
    }

    private void sync() {
        class_3222 player = standinServerPlayer();
        if (player == null || field_1724 == null) {
            return;
        }
        if (player.field_7512 != player.field_7498 && !player.field_7512.method_7597(player)) {
            StandinScreens.close(player);
        }
        player.field_7498.method_7623();
        if (player.field_7512 != player.field_7498) {
            player.field_7512.method_7623();
        }
        standinSyncPlayer(player);
        StandinScreens.followServer(this, player);
    }

    /** the client player takes the server player's state, as the server's updates would bring it */
    private void standinSyncPlayer(class_3222 player) {
        class_746 own = field_1724;
        own.method_5808(player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
        own.method_6033(player.method_6032());
        own.method_6073(player.method_6067());
        own.method_31549().field_7477 = player.method_31549().field_7477;
        own.standinExperienceLevel = player.standinExperienceLevel;
        own.method_5841().standinTakeValues(player.method_5841());
        class_1661 from = player.method_31548();
        class_1661 to = own.method_31548();
        copyStacks(from.field_7547, to.field_7547);
        copyStacks(from.field_7548, to.field_7548);
        copyStacks(from.field_7544, to.field_7544);
        to.field_7545 = from.field_7545;
    }

    private static void copyStacks(List<class_1799> from, List<class_1799> to) {
        for (int i = 0; i < from.size() && i < to.size(); i++) {
            if (!class_1703.standinSameStack(from.get(i), to.get(i))) {
                to.set(i, from.get(i).method_7972());
            }
        }
    }

    /** Host hook: runs the queued tasks (those queued while running too); true if there were any. */
    public static boolean standinRunTasks() {
        class_310 client = standinClient();
        boolean ran = false;
        Runnable task;
        while (client != null && (task = client.tasks.poll()) != null) {
            task.run();
            ran = true;
        }
        return ran;
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** setScreen: the old screen is removed; the new one is set up at the window's scaled size */
    public void method_1507(class_437 p0) {
        class_437 old = field_1755;
        if (old != null) {
            old.method_25432();
        }
        field_1755 = p0;
        if (p0 != null) {
            int width = window.method_4486();
            int height = window.method_4502();
            ScreenEvents.standinBeforeInit(p0);
            p0.method_25423(this, width, height);
            ScreenEvents.AFTER_INIT.invoker().afterInit(this, p0, width, height);
        }
    }

    /** getCameraEntity */ public class_1297 method_1560() { return field_1724; }

    /** getEntityRenderDispatcher */ public class_898 method_1561() { return entityRenderDispatcher; }

    /** getNetworkHandler: null until the client joined */ public class_634 method_1562() { return field_1724 == null ? null : networkHandler; }

    /** getWindow */ public class_1041 method_22683() { return window; }

    /** Host hook: draws the open screen (mouse where the Mouse is) into a new DrawContext; null without a screen. */
    public class_332 standinRender() {
        class_437 screen = field_1755;
        if (screen == null) {
            return null;
        }
        class_332 context = new class_332(this);
        int mouseX = (int) Math.floor(field_1729.method_1603() / window.method_4495());
        int mouseY = (int) Math.floor(field_1729.method_1604() / window.method_4495());
        screen.method_25394(context, mouseX, mouseY, 0.0F);
        ScreenEvents.afterRender(screen).invoker().afterRender(screen, context, mouseX, mouseY, 0.0F);
        return context;
    }

    /** Host hook: draws the in-game HUD and the held items into a new DrawContext. */
    public class_332 standinRenderHud() {
        class_332 context = new class_332(this);
        field_1705.method_1753(context, TICK_COUNTER);
        if (field_1724 != null) {
            heldItemRenderer.method_22976(0.0F, context.method_51448(), context.method_51450(), field_1724, 15728880);
        }
        return context;
    }

    /** the tooltip lines of a stack as the client shows them (the client's player, basic tooltips) */
    public static List<class_2561> standinTooltip(class_310 client, class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return List.of();
        }
        return stack.method_7950(class_1792.class_9635.field_51353, client == null ? null : client.field_1724, class_1836.BASIC);
    }
}
