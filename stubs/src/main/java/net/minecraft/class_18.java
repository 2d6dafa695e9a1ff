/* Stand-in for Minecraft (not the real game): world/PersistentState. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** world/PersistentState: data a world keeps across starts; written when marked dirty (class_26) */
public abstract class class_18 {
    private boolean dirty;

    public class_18() { }

    /** writeNbt */ public abstract class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries);

    /** markDirty */ public void method_80() {
        dirty = true;
    }

    public boolean standinIsDirty() {
        return dirty;
    }

    public void standinSetDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /** world/PersistentState$Type: how to make a new state and how to read a saved one */
    public static class class_8645<T extends class_18> {
        private final java.util.function.Supplier<T> constructor;
        private final java.util.function.BiFunction<class_2487, class_7225.class_7874, T> deserializer;
        private final class_4284 type;

        public class_8645(java.util.function.Supplier<T> constructor, java.util.function.BiFunction<class_2487, class_7225.class_7874, T> deserializer, class_4284 type) {
            this.constructor = constructor;
            this.deserializer = deserializer;
            this.type = type;
        }

        public java.util.function.Supplier<T> standinConstructor() {
            return constructor;
        }

        public java.util.function.BiFunction<class_2487, class_7225.class_7874, T> standinDeserializer() {
            return deserializer;
        }

        public class_4284 standinType() {
            return type;
        }
    }
}
