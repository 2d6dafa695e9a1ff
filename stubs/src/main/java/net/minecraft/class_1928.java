/* Stand-in for Minecraft (not the real game): world/GameRules. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * world/GameRules: the server's rules, each under a key with its vanilla name and default. The two the
 * mod names carry their intermediary names (worked out from their use); the others the stand-in reads
 * carry readable ones.
 */
public class class_1928 {
    private static final Map<String, class_1928.class_4313<?>> KEYS = new LinkedHashMap<>();

    /** DO_DAYLIGHT_CYCLE: the time of day moves on (the mod stops it while nobody is online) */
    public static class_1928.class_4313<class_1928.class_4310> field_19396 = register("doDaylightCycle", () -> new class_4310(true));
    /** PLAYERS_SLEEPING_PERCENTAGE: the share of players in bed that skips the night (the mod sets 101: never) */
    public static class_1928.class_4313<class_1928.class_4312> field_28357 = register("playersSleepingPercentage", () -> new class_4312(100));
    public static final class_1928.class_4313<class_1928.class_4310> STANDIN_KEEP_INVENTORY = register("keepInventory", () -> new class_4310(false));
    public static final class_1928.class_4313<class_1928.class_4310> STANDIN_MOB_GRIEFING = register("mobGriefing", () -> new class_4310(true));
    public static final class_1928.class_4313<class_1928.class_4310> STANDIN_DO_MOB_SPAWNING = register("doMobSpawning", () -> new class_4310(true));
    public static final class_1928.class_4313<class_1928.class_4310> STANDIN_DO_FIRE_TICK = register("doFireTick", () -> new class_4310(true));
    public static final class_1928.class_4313<class_1928.class_4310> STANDIN_DO_TILE_DROPS = register("doTileDrops", () -> new class_4310(true));
    public static final class_1928.class_4313<class_1928.class_4310> STANDIN_NATURAL_REGENERATION = register("naturalRegeneration", () -> new class_4310(true));
    public static final class_1928.class_4313<class_1928.class_4310> STANDIN_DO_INSOMNIA = register("doInsomnia", () -> new class_4310(true));

    private final Map<class_1928.class_4313<?>, class_1928.class_4315<?>> rules = new LinkedHashMap<>();

    public class_1928() {
        for (class_1928.class_4313<?> key : KEYS.values()) {
            rules.put(key, key.factory.get());
        }
    }

    private static <T extends class_1928.class_4315<T>> class_1928.class_4313<T> register(String name, Supplier<T> factory) {
        class_1928.class_4313<T> key = new class_1928.class_4313<>(name, factory);
        KEYS.put(name, key);
        return key;
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T extends class_1928.class_4315<T>> T method_20746(class_1928.class_4313<T> key) {
        return (T) rules.get(key);
    }

    /** getBoolean */ public boolean method_8355(class_1928.class_4313<class_1928.class_4310> key) {
        return method_20746(key).method_20753();
    }

    /** getInt */ public int method_8356(class_1928.class_4313<class_1928.class_4312> key) {
        return method_20746(key).method_20763();
    }

    /** The keys by name (for /gamerule and saving). */
    public static Map<String, class_1928.class_4313<?>> standinKeys() {
        return Collections.unmodifiableMap(KEYS);
    }

    /** The rule under that name, or null. */
    public class_1928.class_4315<?> standinRule(String name) {
        class_1928.class_4313<?> key = KEYS.get(name);
        return key == null ? null : rules.get(key);
    }

    /** world/GameRules$BooleanRule */
    public static class class_4310 extends class_1928.class_4315<class_1928.class_4310> {
        private boolean value;

        public class_4310(boolean value) {
            this.value = value;
        }

        /** get */ public boolean method_20753() {
            return value;
        }

        /** set */ public void method_20758(boolean value, net.minecraft.server.MinecraftServer server) {
            this.value = value;
        }

        @Override
        public String standinValue() {
            return Boolean.toString(value);
        }

        @Override
        public void standinParse(String text) {
            if (!text.equals("true") && !text.equals("false")) {
                throw new IllegalArgumentException("Expected true or false, got " + text);
            }
            value = Boolean.parseBoolean(text);
        }
    }

    /** world/GameRules$IntRule */
    public static class class_4312 extends class_1928.class_4315<class_1928.class_4312> {
        private int value;

        public class_4312(int value) {
            this.value = value;
        }

        /** get */ public int method_20763() {
            return value;
        }

        /** set */ public void method_35236(int value, net.minecraft.server.MinecraftServer server) {
            this.value = value;
        }

        @Override
        public String standinValue() {
            return Integer.toString(value);
        }

        @Override
        public void standinParse(String text) {
            value = Integer.parseInt(text);
        }
    }

    /** world/GameRules$Key: a rule's name and how to make its default */
    public static final class class_4313<T extends class_1928.class_4315<T>> {
        private final String name;
        private final Supplier<T> factory;

        private class_4313(String name, Supplier<T> factory) {
            this.name = name;
            this.factory = factory;
        }

        /** getName */ public String method_20771() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /** world/GameRules$Rule */
    public static abstract class class_4315<T extends class_1928.class_4315<T>> {
        /** The value as /gamerule shows it. */
        public abstract String standinValue();

        /** Sets the value from its text (as /gamerule takes it). */
        public abstract void standinParse(String text);

        @Override
        public String toString() {
            return standinValue();
        }
    }
}
