/* Stand-in for Minecraft (not the real game): entity/mob/Angerable. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/mob/Angerable */
public interface class_5354 {
    /** getTarget */ class_1309 method_5968();
}
