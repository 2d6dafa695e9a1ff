/* Stand-in for Minecraft (not the real game): registry/RegistryWrapper. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** registry/RegistryWrapper */
public interface class_7225<T> {
    /** registry/RegistryWrapper$WrapperLookup */
    public static interface class_7874 {
    }
}
