/* Stand-in for the Fabric loader's game class loader (not the real loader): a child-first loader over the JVM
   classpath that defines the game, mod and stand-in classes itself, each passed through the Mixin transformer. */
package standin.launch;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

final class GameClassLoader extends ClassLoader {
    /** Packages shared with the application loader (the JDK, the libraries and the start itself). */
    private static final String[] PARENT_FIRST = {
        "java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.asm.",
        "com.llamalad7.mixinextras.", "com.google.", "org.slf4j.", "org.junit.", "org.opentest4j.", "org.apiguardian.",
        "it.unimi.dsi.fastutil.", "org.joml.", "org.lwjgl.", "org.jetbrains.", "org.intellij.", "standin.launch."
    };

    static {
        registerAsParallelCapable();
    }

    /** Set once Mixin has reached its DEFAULT phase; no game class is defined before. */
    volatile IMixinTransformer transformer;

    GameClassLoader(ClassLoader parent) {
        super("game", parent);
    }

    static boolean isParentFirst(String name) {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    boolean isLoaded(String name) {
        return findLoadedClass(name.replace('/', '.')) != null;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (isParentFirst(name)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                c = findClass(name);
            }
            if (resolve) {
                resolveClass(c);
            }
            return c;
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        String path = name.replace('.', '/') + ".class";
        URL url = getParent().getResource(path);
        if (url != null && url.getProtocol().equals("jrt")) {
            return getParent().loadClass(name); // a JDK module's class outside the parent-first prefixes
        }
        IMixinTransformer mixins = transformer;
        if (mixins == null) {
            if (url == null) {
                throw new ClassNotFoundException(name);
            }
            throw new IllegalStateException("Game class " + name + " requested before Mixin reached its DEFAULT phase");
        }
        byte[] bytes = url == null ? null : read(url, name);
        bytes = mixins.transformClassBytes(name, name, bytes); // no bytes: a class Mixin generates, if any
        if (bytes == null) {
            throw new ClassNotFoundException(name);
        }
        return defineClass(name, bytes, 0, bytes.length);
    }

    private static byte[] read(URL url, String name) throws ClassNotFoundException {
        try (InputStream in = url.openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
