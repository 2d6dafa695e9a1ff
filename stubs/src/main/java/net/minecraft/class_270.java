/* Stand-in for Minecraft (not the real game): scoreboard/AbstractTeam. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** scoreboard/AbstractTeam */
public abstract class class_270 {
    /** getPlayerList */ public java.util.Collection<String> method_1204() { throw new UnsupportedOperationException("stand-in"); }
    /** scoreboard/AbstractTeam$VisibilityRule */
    public static enum class_272 {
        field_1442;
    }
}
