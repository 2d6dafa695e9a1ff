/* Stand-in for Minecraft (not the real game): item/ItemConvertible. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** item/ItemConvertible */
public interface class_1935 {
    /** asItem */ class_1792 method_8389();
}
