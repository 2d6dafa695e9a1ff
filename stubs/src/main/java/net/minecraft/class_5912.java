/* Stand-in for Minecraft (not the real game): resource/ResourceFactory. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** resource/ResourceFactory */
public interface class_5912 {
    /** getResource */ java.util.Optional<class_3298> method_14486(class_2960 id);
}
