/* Stand-in for Minecraft (not the real game): entity/damage/DamageType. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/damage/DamageType */
public class class_8110 {
    public String comp_1242() { throw new UnsupportedOperationException("stand-in"); }
}
