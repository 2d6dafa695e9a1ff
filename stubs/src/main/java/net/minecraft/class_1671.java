/* Stand-in for Minecraft (not the real game): entity/projectile/FireworkRocketEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/projectile/FireworkRocketEntity */
public class class_1671 extends class_1676 {
    /** explode */ public void method_7475() { throw new UnsupportedOperationException("stand-in"); }
}
