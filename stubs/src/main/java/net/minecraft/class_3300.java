/* Stand-in for Minecraft (not the real game): resource/ResourceManager. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** resource/ResourceManager (the implementation is StandinResourceManager, over the classpath) */
public interface class_3300 extends class_5912 {
    /** findResources */ java.util.Map<class_2960, class_3298> method_14488(String startingPath, java.util.function.Predicate<class_2960> allowedPathPredicate);
}
