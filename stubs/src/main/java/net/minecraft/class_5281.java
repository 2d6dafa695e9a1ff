/* Stand-in for Minecraft (not the real game): world/StructureWorldAccess. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** world/StructureWorldAccess */
public interface class_5281 extends class_1936 {
    /** getSeed */ long method_8412();
}
