/* Stand-in for Minecraft (not the real game): registry/tag/TagKey. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** registry/tag/TagKey */
public class class_6862<T> {
    /** of */ public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) { throw new UnsupportedOperationException("stand-in"); }
}
