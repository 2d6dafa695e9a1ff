/* Stand-in for Minecraft (not the real game): world/PersistentState. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** world/PersistentState */
public abstract class class_18 {
    public class_18() { }
    /** writeNbt */ public class_2487 method_75(class_2487 p0, class_7225.class_7874 p1) { throw new UnsupportedOperationException("stand-in"); }
    /** markDirty */ public void method_80() { throw new UnsupportedOperationException("stand-in"); }
    /** world/PersistentState$Type */
    public static class class_8645<T extends class_18> {
        public class_8645(java.util.function.Supplier<T> constructor, java.util.function.BiFunction<class_2487, class_7225.class_7874, T> deserializer, class_4284 type) { throw new UnsupportedOperationException("stand-in"); }
    }
}
