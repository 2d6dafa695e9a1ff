/* Stand-in for Minecraft (not the real game): registry/RegistryKey. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** registry/RegistryKey */
public final class class_5321<T> {
    /** getValue */ public class_2960 method_29177() { throw new UnsupportedOperationException("stand-in"); }
    /** of */ public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) { throw new UnsupportedOperationException("stand-in"); }
}
