/* Stand-in for Minecraft (not the real game): block/piston/PistonBehavior. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * block/piston/PistonBehavior: how a block reacts to a piston pushing it. field_15972 is the one the mod
 * names, for its land core (a claim's anchor): BLOCK, the piston can't move it (as obsidian). The others
 * carry readable names (the mod doesn't name them).
 */
public enum class_3619 {
    /** BLOCK: stops the piston */ field_15972,
    /** moved by the piston */ NORMAL,
    /** broken (and dropped) by the piston */ DESTROY,
    /** passed through */ IGNORE,
    /** pushed but never pulled */ PUSH_ONLY;
}
