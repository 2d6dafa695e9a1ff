/* Stand-in for Minecraft (not the real game): util/Clearable. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/Clearable */
public interface class_3829 {
    /** clear */ void method_5448();
}
