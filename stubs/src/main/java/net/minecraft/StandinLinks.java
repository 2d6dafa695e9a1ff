/* Stand-in for Minecraft (not the real game): small helpers of the world and host side: SNBT text to a
   compound, and calls by name into the parts of the stand-in that may not be in the build yet (the
   client's hooks), which fail with the hook's name. */
package net.minecraft;

import java.lang.reflect.Method;

public final class StandinLinks {
    private StandinLinks() {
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
}
