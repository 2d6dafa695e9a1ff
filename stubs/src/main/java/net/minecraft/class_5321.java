/* Stand-in for Minecraft (not the real game): registry/RegistryKey. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** registry/RegistryKey */
public final class class_5321<T> {
    /** getValue */ public class_2960 method_29177() { throw new UnsupportedOperationException("stand-in"); }
    /** of */ public static class_5321 method_29179(class_5321 p0, class_2960 p1) { throw new UnsupportedOperationException("stand-in"); }
}
