/* Stand-in for Minecraft (not the real game): registry/tag/TagKey. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** registry/tag/TagKey */
public class class_6862<T> {
    /** of */ public static class_6862 method_40092(class_5321 p0, class_2960 p1) { throw new UnsupportedOperationException("stand-in"); }
}
