/* Stand-in for Minecraft (not the real game): client/network/PlayerListEntry. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/network/PlayerListEntry */
public class class_640 {
    /** getSkinTextures */ public class_8685 method_52810() { throw new UnsupportedOperationException("stand-in"); }
}
