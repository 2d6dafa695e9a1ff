/* Stand-in for Minecraft (not the real game): the world and host side's calls into the other parts of the
   stand-in (data layer, entities, client) that are not plain members the mod itself calls. Each names the
   hook it uses; a hook that is not in the build yet is looked up by name when first needed. */
package net.minecraft;

import java.lang.reflect.Method;

public final class StandinLinks {
    private StandinLinks() {
    }

    /** The horizontal "facing" property (the anvil's): owner A's class_2741.field_12481 (HORIZONTAL_FACING). */
    public static class_2753 facingProperty() {
        return class_2741.field_12481;
    }

    /** The direction named so ("north", "up"), or null when Direction has no such constant. */
    public static class_2350 direction(String name) {
        for (class_2350 direction : class_2350.values()) {
            if (direction.method_15434().equals(name)) {
                return direction;
            }
        }
        return null;
    }

    /** The smelting recipe whose input matches the stack, or null: owner A's StandinRecipes.findSmelting. */
    public static class_8786<?> smeltingRecipe(class_1937 world, class_1799 input) {
        return StandinRecipes.findSmelting(world, input);
    }

    /** The game's registries: owner A's class_7923.standinRegistryManager() (the dynamic registry manager). */
    public static class_5455.class_6890 registryManager() {
        return class_7923.standinRegistryManager();
    }

    /** NBT as text (SNBT): owner A's StandinNbt.write(class_2520). */
    public static String nbtToText(class_2487 nbt) {
        return StandinNbt.write(nbt);
    }

    /** NBT from text (SNBT): owner A's StandinNbt.parse(String), a compound here. */
    public static class_2487 nbtFromText(String text) {
        if (!(StandinNbt.parse(text) instanceof class_2487 compound)) {
            throw new IllegalArgumentException("Expected a compound: " + text);
        }
        return compound;
    }

    /** Looks up a static method by name and calls it; a failure names the missing hook. */
    public static Object call(String className, String method, Class<?>[] types, Object... args) {
        Method target;
        try {
            target = Class.forName(className, true, StandinLinks.class.getClassLoader()).getMethod(method, types);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The hook " + className + "." + method + " is not in the build", e);
        }
        try {
            return target.invoke(null, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Looks up a public instance method by name and calls it; a failure names the missing hook. */
    public static Object invoke(Object target, String method, Class<?>[] types, Object... args) {
        Method found;
        try {
            found = target.getClass().getMethod(method, types);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The hook " + target.getClass().getName() + "." + method + " is not in the build", e);
        }
        try {
            return found.invoke(target, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Looks up a constructor and calls it; a failure names the missing hook. */
    public static Object construct(String className, Class<?>[] types, Object... args) {
        try {
            return Class.forName(className, true, StandinLinks.class.getClassLoader()).getConstructor(types).newInstance(args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The hook new " + className + java.util.Arrays.toString(types) + " is not in the build", e);
        }
    }
}
