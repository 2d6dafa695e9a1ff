/* Stand-in for Minecraft (not the real game): entity/player/PlayerAbilities. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/player/PlayerAbilities */
public class class_1656 {
    /** creativeMode */ public boolean field_7477;
}
