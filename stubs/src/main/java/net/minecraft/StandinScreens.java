/* Stand-in for Minecraft (not the real game): opens a screen handler for a player, the part of the
   player's openHandledScreen that the screen side does, and closes it again.

   open(player, factory) on the server: the player's next sync id, factory.createMenu(syncId, inventory, player),
   the player's currentScreenHandler (field_7512) set, "[screen <player>] <handler class> "<title>"" printed. When
   the client's player mirrors that player, the client's handler is built from the type (an ExtendedScreenHandlerType
   gets the factory's opening data through its codec), linked as the server handler's mirror and fully synced, and
   the screen registered for the type (class_3929) is set on the client.
   openHorse(player, horse, inventory) opens a horse's screen the same way; its handler has no type, so the client
   builds its own handler and the horse screen directly, as the game does on its horse screen packet.
   close(player) ends both sides: the server handler's onClosed, the player back on its own inventory handler, the
   client's screen closed.
   Also the item rules the vanilla handlers share (fuel, equipment slot, repair material, enchantment combining) and
   crafting through recipe matching (StandinRecipes.craft). */
package net.minecraft;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import standin.host.Out;

import java.util.Map;
import java.util.OptionalInt;
import java.util.WeakHashMap;

public final class StandinScreens {
    private static final Map<class_1657, Integer> SYNC_IDS = new WeakHashMap<>();
    /** the factory each open server handler came from (a client joining later opens it from there) */
    private static final Map<class_1703, class_3908> FACTORIES = new WeakHashMap<>();

    private StandinScreens() {
    }

    public static OptionalInt open(class_1657 player, class_3908 factory) {
        if (factory == null || !(player instanceof class_3222 serverPlayer)) {
            return OptionalInt.empty();
        }
        if (serverPlayer.field_7512 != null && serverPlayer.field_7512 != serverPlayer.field_7498) {
            close(serverPlayer);
        }
        int syncId = SYNC_IDS.getOrDefault(serverPlayer, 0) % 100 + 1;
        SYNC_IDS.put(serverPlayer, syncId);
        class_1703 handler = factory.createMenu(syncId, serverPlayer.method_31548(), serverPlayer);
        if (handler == null) {
            return OptionalInt.empty();
        }
        class_2561 title = factory.method_5476();
        String titleText = title == null ? "" : title.getString();
        serverPlayer.field_7512 = handler;
        FACTORIES.put(handler, factory);
        Out.println("[screen " + serverPlayer.method_7334().getName() + "] " + handler.getClass().getSimpleName() + " \"" + titleText + "\"");
        class_310 client = class_310.standinClient();
        class_746 clientPlayer = client == null ? null : client.field_1724;
        if (clientPlayer != null && clientPlayer.method_5667().equals(serverPlayer.method_5667())) {
            openOnClient(client, clientPlayer, serverPlayer, handler, factory, title);
        }
        return OptionalInt.of(syncId);
    }

    /** openHorseInventory: the horse's screen over its inventory, titled with its name */
    public static void openHorse(class_3222 player, class_1496 horse, class_1263 inventory) {
        open(player, new class_3908() {
            @Override
            public class_2561 method_5476() {
                return horse.method_5476();
            }

            @Override
            public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 p) {
                return new class_1724(syncId, playerInventory, inventory, horse, 0);
            }
        });
    }

    private static void openOnClient(class_310 client, class_746 clientPlayer, class_3222 serverPlayer, class_1703 handler,
                                     class_3908 factory, class_2561 title) {
        class_3917<?> type = handler.standinType();
        if (type == null && handler instanceof class_1724 horse) {
            // the horse screen has no screen handler type: the game opens it on its own packet, with the horse screen
            class_1724 clientHandler = horse.standinClientHandler(clientPlayer.method_31548());
            handler.standinMirror = clientHandler;
            handler.method_34252();
            clientPlayer.field_7512 = clientHandler;
            client.method_1507(new StandinContainerScreen(clientHandler, clientPlayer.method_31548(), title,
                    class_2960.method_60655("minecraft", "textures/gui/container/horse.png")));
            return;
        }
        if (type == null) {
            Out.println("[screen] no client screen for " + handler.getClass().getSimpleName() + " (it has no screen handler type)");
            return;
        }
        class_1703 clientHandler;
        if (type instanceof ExtendedScreenHandlerType<?, ?> extended) {
            if (!(factory instanceof ExtendedScreenHandlerFactory<?> extendedFactory)) {
                throw new IllegalStateException("The extended screen handler type of " + handler.getClass().getSimpleName()
                    + " was opened without an ExtendedScreenHandlerFactory");
            }
            Object data = extendedFactory.getScreenOpeningData(serverPlayer);
            clientHandler = extended.standinCreate(handler.field_7763, clientPlayer.method_31548(), data, serverPlayer.method_56673());
        } else {
            clientHandler = type.standinCreate(handler.field_7763, clientPlayer.method_31548());
        }
        handler.standinMirror = clientHandler;
        handler.method_34252();
        class_437 screen = class_3929.standinCreateScreen(type, clientHandler, clientPlayer.method_31548(), title);
        if (screen == null) {
            Out.println("[screen] no screen registered for " + class_7923.field_41187.method_10221(type));
            handler.standinMirror = null;
            return;
        }
        clientPlayer.field_7512 = clientHandler;
        client.method_1507(screen);
    }

    /** The player's open screen handler ends: closeHandledScreen for a server player or for the client's player. */
    public static void close(class_1657 player) {
        class_310 client = class_310.standinClient();
        if (player instanceof class_3222 serverPlayer) {
            class_1703 handler = serverPlayer.field_7512;
            if (handler != null && handler != serverPlayer.field_7498) {
                handler.method_7595(serverPlayer);
                handler.standinMirror = null;
            } else if (handler != null) {
                handler.method_7595(serverPlayer);
            }
            serverPlayer.field_7512 = serverPlayer.field_7498;
            serverPlayer.field_7498.method_7623();
            class_746 clientPlayer = client == null ? null : client.field_1724;
            if (clientPlayer != null && clientPlayer.method_5667().equals(serverPlayer.method_5667())) {
                clientPlayer.field_7512 = clientPlayer.field_7498;
                if (client.field_1755 instanceof class_465<?>) {
                    client.method_1507(null);
                }
            }
        } else if (player instanceof class_746 clientPlayer) {
            class_3222 serverPlayer = client == null ? null : client.standinServerPlayer();
            if (serverPlayer != null) {
                close(serverPlayer);
            }
            clientPlayer.field_7512 = clientPlayer.field_7498;
            if (client != null && client.field_1755 instanceof class_465<?>) {
                client.method_1507(null);
            }
        } else if (player != null) {
            player.field_7512 = player.field_7498;
        }
    }

    /** The client's screen closes once the server player's open handler is no longer the one the client mirrors. */
    static void followServer(class_310 client, class_3222 serverPlayer) {
        class_746 clientPlayer = client.field_1724;
        if (clientPlayer == null || clientPlayer.field_7512 == clientPlayer.field_7498) {
            return;
        }
        if (serverPlayer.field_7512 == null || serverPlayer.field_7512.standinMirror != clientPlayer.field_7512) {
            clientPlayer.field_7512 = clientPlayer.field_7498;
            if (client.field_1755 instanceof class_465<?>) {
                client.method_1507(null);
            }
        }
    }

    /**
     * Links the server player's own inventory handler to the client player's (done when the client joins); a screen
     * the server player has open already opens on the client too.
     */
    static void mirrorPlayerHandler(class_3222 serverPlayer, class_746 clientPlayer) {
        serverPlayer.field_7498.standinMirror = clientPlayer.field_7498;
        serverPlayer.field_7498.method_34252();
        class_1703 open = serverPlayer.field_7512;
        class_3908 factory = open == null ? null : FACTORIES.get(open);
        class_310 client = class_310.standinClient();
        if (open != serverPlayer.field_7498 && factory != null && client != null && client.field_1724 == clientPlayer) {
            openOnClient(client, clientPlayer, serverPlayer, open, factory, factory.method_5476());
        }
    }

    /** A click the client's player made on its handler goes to the server player's handler, which then syncs all. */
    static void clickOnServer(class_3222 serverPlayer, int syncId, int slot, int button, class_1713 action) {
        class_1703 handler = serverPlayer.field_7512;
        if (handler == null || handler.field_7763 != syncId) {
            return;
        }
        if (handler.method_7597(serverPlayer)) {
            handler.method_7593(slot, button, action, serverPlayer);
        }
        if (serverPlayer.field_7512 == handler) {
            handler.method_34252();
        }
        class_310 client = class_310.standinClient();
        if (client != null) {
            followServer(client, serverPlayer);
        }
    }

    /** the item's registry id, "" for an empty stack */
    public static String itemId(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return "";
        }
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        return id == null ? "" : id.toString();
    }

    private static String itemPath(class_1799 stack) {
        String id = itemId(stack);
        return id.substring(id.indexOf(':') + 1);
    }

    /** burns in a furnace */
    public static boolean isFuel(class_1799 stack) {
        String path = itemPath(stack);
        return path.equals("coal") || path.equals("charcoal") || path.equals("coal_block") || path.equals("lava_bucket")
            || path.equals("blaze_rod") || path.equals("stick") || path.equals("bamboo") || path.endsWith("_planks")
            || path.endsWith("_log") || path.endsWith("_wood");
    }

    /** the slot an item is worn in: its own for equipment, the off hand for a shield, else the main hand */
    public static class_1304 equipmentSlot(class_1799 stack) {
        if (!stack.method_7960() && stack.method_7909() instanceof class_5151 equipment) {
            return equipment.method_7685();
        }
        return itemPath(stack).equals("shield") ? class_1304.field_6171 : class_1304.field_6173;
    }

    /** whether material repairs tool (by the tool's material: iron_ tools take iron ingots, and so on) */
    public static boolean repairsWith(class_1799 tool, class_1799 material) {
        String item = itemPath(tool);
        String mat = itemPath(material);
        if (item.startsWith("wooden_") || item.equals("shield")) {
            return mat.endsWith("_planks");
        }
        if (item.startsWith("stone_")) {
            return mat.equals("cobblestone") || mat.equals("blackstone") || mat.equals("cobbled_deepslate");
        }
        if (item.startsWith("iron_") || item.startsWith("chainmail_")) {
            return mat.equals("iron_ingot");
        }
        if (item.startsWith("golden_")) {
            return mat.equals("gold_ingot");
        }
        if (item.startsWith("diamond_")) {
            return mat.equals("diamond");
        }
        if (item.startsWith("netherite_")) {
            return mat.equals("netherite_ingot");
        }
        if (item.startsWith("leather_")) {
            return mat.equals("leather");
        }
        if (item.equals("turtle_helmet")) {
            return mat.equals("turtle_scute");
        }
        if (item.equals("elytra")) {
            return mat.equals("phantom_membrane");
        }
        if (item.equals("mace")) {
            return mat.equals("breeze_rod");
        }
        return false;
    }

    /** an enchanted book (its enchantments are stored, not applied) */
    public static boolean hasStoredEnchantments(class_1799 stack) {
        class_9304 stored = stack.method_57824(class_9334.field_49643);
        return stored != null && !stored.method_57539().isEmpty();
    }

    /**
     * Adds the enchantments of from to target the anvil's way (equal levels go one up, else the higher stays); returns
     * the level cost (per level: 1 from a book, 2 from an item), 0 when from has none, -1 when a book adds nothing.
     */
    public static int combineEnchantments(class_1799 target, class_1799 from, boolean book) {
        class_9304 adding = from.method_57825(book ? class_9334.field_49643 : class_9334.field_49633, class_9304.field_49385);
        if (adding == null || adding.method_57539().isEmpty()) {
            return book ? -1 : 0;
        }
        class_9331<class_9304> component = target.method_57824(class_9334.field_49643) != null ? class_9334.field_49643 : class_9334.field_49633;
        class_9304 current = target.method_57825(component, class_9304.field_49385);
        class_9304.class_9305 builder = new class_9304.class_9305(current);
        int cost = 0;
        for (it.unimi.dsi.fastutil.objects.Object2IntMap.Entry<class_6880<class_1887>> entry : adding.method_57539()) {
            int level = entry.getIntValue();
            int have = 0;
            for (it.unimi.dsi.fastutil.objects.Object2IntMap.Entry<class_6880<class_1887>> own : current.method_57539()) {
                if (own.getKey().equals(entry.getKey())) {
                    have = own.getIntValue();
                }
            }
            level = have == level ? level + 1 : Math.max(level, have);
            builder.method_57547(entry.getKey(), level);
            cost += level * (book ? 1 : 2);
        }
        target.method_57379(component, builder.method_57549());
        return cost;
    }

    /** The crafting grid's result: recipe matching (StandinRecipes.craft); EMPTY when no recipe matches. */
    static class_1799 craft(class_8566 grid, class_1937 world) {
        return grid.method_5442() ? class_1799.field_8037 : StandinRecipes.craft(grid, world);
    }
}
