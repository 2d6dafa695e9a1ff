/* Stand-in for Minecraft (not the real game): scoreboard/ScoreHolder. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** scoreboard/ScoreHolder */
public interface class_9015 {
    /** getDisplayName */ class_2561 method_5476();
}
