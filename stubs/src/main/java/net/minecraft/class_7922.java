/* Stand-in for Minecraft (not the real game): registry/DefaultedRegistry. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** registry/DefaultedRegistry: get and getId answer the default entry for what isn't registered */
public interface class_7922<T> extends class_2378<T> {
    /** getDefaultId */ class_2960 standinDefaultId();
}
