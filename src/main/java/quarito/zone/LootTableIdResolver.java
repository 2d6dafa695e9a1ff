/*
 * Finds a loot table identifier on an arbitrary object by trying sources in a fixed order and
 * returning the first one that parses: the object's own getLootTableId and getLootTable, then the
 * objects returned by getConfig, getSharedData and getServerData, and finally, when a server world
 * is given and the object is a class_2586, its serialized compound. All method calls go through
 * reflection in tryInvoke, which turns every failure into null, so a missing method just moves the
 * search on. Compounds are searched by findLootTableInCompound, which checks two key names and
 * then recurses into four nested sections.
 */
package quarito.zone;

import java.lang.reflect.Method;

import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

/**
 * Defensive reflection helper to extract a loot table identifier from a BE/server-configured object.
 *
 * <p>This class checks multiple shapes:</p>
 * <ul>
 *   <li>Direct methods like {@code getLootTableId()} / {@code getLootTable()}.</li>
 *   <li>Nested "config-like" objects returned by {@code getConfig()}/{@code getSharedData()}/{@code getServerData()}.</li>
 *   <li>NBT serialization fallbacks ({@code toNbt()}, {@code asNbt()}) and common loot-table keys.</li>
 * </ul>
 */
public final class LootTableIdResolver {

    private LootTableIdResolver() {}

    /**
     * Without a world the block-entity compound step is skipped, so only reflective getters and
     * nested toNbt or asNbt results are searched.
     */
    public static class_2960 tryGetLootTableId(Object target) {
        return tryGetLootTableId(null, target);
    }

    public static class_2960 tryGetLootTableId(class_3218 world, Object target) {
        if (target == null) return null;

        // 1) loot-table getters on target
        class_2960 id = parseIdentifier(tryInvokeNoArgs(target, "getLootTableId", Object.class));
        if (id != null) return id;

        id = parseIdentifier(tryInvokeNoArgs(target, "getLootTable", Object.class));
        if (id != null) return id;

        // 2) nested config-like object sources
        id = tryExtractFromNestedObject(target, "getConfig");
        if (id != null) return id;

        id = tryExtractFromNestedObject(target, "getSharedData");
        if (id != null) return id;

        id = tryExtractFromNestedObject(target, "getServerData");
        if (id != null) return id;

        // 3) block entity: serialize to NBT and search the common keys (lowest priority)
        if (world != null && target instanceof class_2586 be) {
            id = tryExtractFromBlockEntityNbt(world, be);
            if (id != null) return id;
        }

        return null;
    }

    /**
     * Calls the named getter on parent and tries, in order, the returned object itself as an
     * identifier, its two loot-table getters, and its toNbt or asNbt compound; returns null if the
     * getter is missing, fails or returns null.
     */
    private static class_2960 tryExtractFromNestedObject(Object parent, String getterName) {
        Object nested = tryInvokeNoArgs(parent, getterName, Object.class);
        if (nested == null) return null;

        class_2960 id = parseIdentifier(nested);
        if (id != null) return id;

        // Nested object's own loot-table getters
        id = parseIdentifier(tryInvokeNoArgs(nested, "getLootTableId", Object.class));
        if (id != null) return id;

        id = parseIdentifier(tryInvokeNoArgs(nested, "getLootTable", Object.class));
        if (id != null) return id;

        // If nested can serialize itself to NBT, search the usual keys/shapes
        Object asNbt = tryInvokeNoArgs(nested, "toNbt", Object.class);
        // asNbt is consulted only when toNbt is missing or returns something other than a
        // compound.
        if (!(asNbt instanceof class_2487)) {
            asNbt = tryInvokeNoArgs(nested, "asNbt", Object.class);
        }
        if (asNbt instanceof class_2487 asCompound) {
            return findLootTableInCompound(asCompound);
        }

        return null;
    }

    /**
     * method_38244 is given the world's registry lookup from method_30349; any exception or error
     * during serialization yields null instead of propagating.
     */
    private static class_2960 tryExtractFromBlockEntityNbt(class_3218 world, class_2586 be) {
        try {
            class_2487 nbt = be.method_38244(world.method_30349());
            return findLootTableInCompound(nbt);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Depth-first: a string under LootTable or loot_table at this level wins before any nested
     * section is opened, and sections are tried as config, shared_data, server_data, data; tag
     * type 8 is string and 10 is compound, so a key holding another type is ignored, and recursion
     * depth is bounded by the compound's nesting.
     */
    private static class_2960 findLootTableInCompound(class_2487 nbt) {
        if (nbt == null) return null;

        // Top-level common keys
        if (nbt.method_10573("LootTable", 8)) {
            class_2960 id = class_2960.method_12829(nbt.method_10558("LootTable"));
            // If method_12829 returns null the next key is tried rather than ending the search.
            if (id != null) return id;
        }
        if (nbt.method_10573("loot_table", 8)) {
            class_2960 id = class_2960.method_12829(nbt.method_10558("loot_table"));
            if (id != null) return id;
        }

        // Common nested configuration sections
        if (nbt.method_10573("config", 10)) {
            class_2960 id = findLootTableInCompound(nbt.method_10562("config"));
            if (id != null) return id;
        }
        if (nbt.method_10573("shared_data", 10)) {
            class_2960 id = findLootTableInCompound(nbt.method_10562("shared_data"));
            if (id != null) return id;
        }
        if (nbt.method_10573("server_data", 10)) {
            class_2960 id = findLootTableInCompound(nbt.method_10562("server_data"));
            if (id != null) return id;
        }
        if (nbt.method_10573("data", 10)) {
            class_2960 id = findLootTableInCompound(nbt.method_10562("data"));
            if (id != null) return id;
        }

        return null;
    }

    /**
     * Accepts an identifier as is, a non-blank string via method_12829, or any other object whose
     * no-argument getValue returns one of those two; everything else gives null.
     */
    private static class_2960 parseIdentifier(Object raw) {
        if (raw == null) return null;

        if (raw instanceof class_2960 id) return id;
        if (raw instanceof String s) {
            if (s.isBlank()) return null;
            return class_2960.method_12829(s);
        }

        // Wrapper types exposing getValue()
        Object value = tryInvokeNoArgs(raw, "getValue", Object.class);
        if (value instanceof class_2960 valueId) return valueId;
        if (value instanceof String valueString && !valueString.isBlank()) return class_2960.method_12829(valueString);

        return null;
    }

    /**
     * Object.class as the return type accepts any non-null result, so callers do their own type
     * checks.
     */
    private static Object tryInvokeNoArgs(Object target, String method, Class<?> retType) {
        return tryInvoke(target, method, new Class<?>[0], retType);
    }

    /**
     * getMethod finds public methods including inherited ones; after a failure, getDeclaredMethod
     * looks only at the runtime class's own methods of any access, so a non-public method declared
     * on a superclass is never found. Exceptions thrown by the invoked method are caught as well,
     * which sends a public method that threw through the declared lookup, where it can be called a
     * second time.
     */
    private static Object tryInvoke(Object target, String method, Class<?>[] params, Class<?> retType, Object... args) {
        if (target == null) return null;

        // Try public method first, then declared (or non-public) methods
        try {
            Method m = target.getClass().getMethod(method, params);
            Object out = m.invoke(target, args);
            if (retType == null) return out;
            // A result that is not an instance of retType comes back as null rather than raising
            // an error.
            return (out == null || retType.isInstance(out)) ? out : null;
        } catch (Throwable ignored) {
            try {
                Method m = target.getClass().getDeclaredMethod(method, params);
                m.setAccessible(true);
                Object out = m.invoke(target, args);
                if (retType == null) return out;
                return (out == null || retType.isInstance(out)) ? out : null;
            } catch (Throwable ignored2) {
                return null;
            }
        }
    }
}
