/* Stand-in for Minecraft (not the real game): block/Block. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** block/Block */
public class class_2248 extends class_4970 implements class_1935 {
    private static final Map<Object, String> PROPERTY_NAMES = new ConcurrentHashMap<>();
    private final Map<Map<Object, Comparable<?>>, class_2680> states = new HashMap<>();
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) { super(settings); }

    /** dropStack: an item entity on the given face of the block */
    public static void method_36992(class_1937 world, class_2338 pos, class_2350 direction, class_1799 stack) {
        class_2338 side = pos.method_10093(direction);
        double x = pos.method_10263() + 0.5 + (side.method_10263() - pos.method_10263()) * 0.5;
        double y = pos.method_10264() + 0.5 + (side.method_10264() - pos.method_10264()) * 0.5;
        double z = pos.method_10260() + 0.5 + (side.method_10260() - pos.method_10260()) * 0.5;
        standinSpawnStack(world, x, y, z, stack);
    }

    /** getDefaultState */ public class_2680 method_9564() {
        if (defaultState == null) {
            Map<Object, Comparable<?>> defaults = new LinkedHashMap<>();
            standinAppendProperties(defaults);
            defaultState = standinState(defaults);
        }
        return defaultState;
    }

    /** dropStack: an item entity at the centre of the block */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        standinSpawnStack(world, pos.method_10263() + 0.5, pos.method_10264() + 0.25, pos.method_10260() + 0.5, stack);
    }

    /** onSteppedOn: an entity walking on top of the block (nothing for a plain block) */
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
    }

    /** asItem: the block item made for this block (Item.BLOCK_ITEMS), or air */
    @Override public class_1792 method_8389() {
        class_1792 item = class_1792.field_8003.get(this);
        return item != null ? item : class_7923.field_41178.method_10223(class_2960.method_60655("minecraft", "air"));
    }

    /** The shared state of this block with exactly these values. */
    public synchronized class_2680 standinState(Map<Object, Comparable<?>> values) {
        Map<Object, Comparable<?>> key = Map.copyOf(values);
        return states.computeIfAbsent(key, k -> new class_2680(this, k));
    }

    /** Declares a property (or a host-side value under a name) with its default, for standinAppendProperties. */
    protected static void standinDeclare(Map<Object, Comparable<?>> defaults, Object key, String name, Comparable<?> value) {
        PROPERTY_NAMES.put(key, name);
        defaults.put(key, value);
    }

    /** The name of a declared property (as in "facing"), for printing and parsing states. */
    public static String standinPropertyName(Object key) {
        return key instanceof String s ? s : PROPERTY_NAMES.getOrDefault(key, String.valueOf(key));
    }

    /** The declared property of that name among this state's values, or null. */
    public static Object standinPropertyKey(class_2680 state, String name) {
        for (Object key : state.standinKeys()) {
            if (standinPropertyName(key).equals(name)) {
                return key;
            }
        }
        return null;
    }

    /** A property value as written in a state ("north", "true", "3"). */
    public static String standinValueName(Comparable<?> value) {
        return value instanceof class_3542 named ? named.method_15434() : String.valueOf(value).toLowerCase(java.util.Locale.ROOT);
    }

    /** Parses a value of the same kind as {@code example} (a boolean, an int, a direction or other named enum). */
    public static Comparable<?> standinParseValue(Comparable<?> example, String text) {
        if (example instanceof Boolean) {
            if (!text.equals("true") && !text.equals("false")) {
                throw new IllegalArgumentException("Expected true or false, got " + text);
            }
            return Boolean.parseBoolean(text);
        }
        if (example instanceof Integer) {
            return Integer.parseInt(text);
        }
        if (example instanceof Enum<?> e) {
            for (Object constant : e.getDeclaringClass().getEnumConstants()) {
                if (standinValueName((Comparable<?>) constant).equals(text)) {
                    return (Comparable<?>) constant;
                }
            }
        }
        throw new IllegalArgumentException("Unknown value " + text);
    }

    /** Spawns an item entity with the stack (nothing on a client world or for an empty stack). */
    static void standinSpawnStack(class_1937 world, double x, double y, double z, class_1799 stack) {
        if (world.method_8608() || stack == null || stack.method_7960()) {
            return;
        }
        class_1542 entity = new class_1542(world, x, y, z, stack);
        entity.method_6988();
        world.method_8649(entity);
    }

    /** Opens the container block entity at pos for the player (a chest, barrel, hopper...); PASS without one. */
    static class_1269 standinOpenContainer(class_1937 world, class_2338 pos, class_1657 player) {
        if (world.method_8608()) {
            return class_1269.field_5812;
        }
        class_2586 blockEntity = world.method_8321(pos);
        class_3908 factory = blockEntity instanceof class_2621 container ? container.standinScreenFactory()
            : blockEntity instanceof class_2609 furnace ? furnace.standinScreenFactory() : null;
        if (factory == null) {
            return class_1269.field_5811;
        }
        player.method_17355(factory);
        return class_1269.field_5812;
    }

    /** Opens a screen that belongs to no block entity (crafting table, anvil). */
    static class_1269 standinOpenScreen(class_1937 world, class_1657 player, String titleKey,
                                         java.util.function.BiFunction<Integer, class_1661, class_1703> menu) {
        if (world.method_8608()) {
            return class_1269.field_5812;
        }
        player.method_17355(new class_3908() {
            @Override
            public class_2561 method_5476() {
                return class_2561.method_43471(titleKey);
            }

            @Override
            public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 opener) {
                return menu.apply(syncId, playerInventory);
            }
        });
        return class_1269.field_5812;
    }

    /** Drops what the inventory block entity at pos holds (when the block goes). */
    static void standinDropContents(class_1937 world, class_2338 pos) {
        if (world.method_8321(pos) instanceof class_1263 inventory) {
            for (int slot = 0; slot < inventory.method_5439(); slot++) {
                class_1799 stack = inventory.method_5438(slot);
                if (!stack.method_7960()) {
                    method_9577(world, pos, stack.method_7972());
                }
            }
            inventory.method_5448();
        }
    }

    /** Flips a host-side boolean value of the state ("open", "powered") and prints the block's new state. */
    static class_2680 standinToggle(class_1937 world, class_2338 pos, class_2680 state, String key) {
        class_2680 changed = state.standinWith(key, !Boolean.TRUE.equals(state.standinGet(key)));
        world.method_8501(pos, changed);
        if (!world.method_8608()) {
            standin.host.Out.println("[block " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260() + "] " + changed);
        }
        return changed;
    }
}
