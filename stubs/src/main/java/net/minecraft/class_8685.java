/* Stand-in for Minecraft (not the real game): client/util/SkinTextures. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/util/SkinTextures */
public class class_8685 {
    public class_2960 comp_1626() { throw new UnsupportedOperationException("stand-in"); }
}
