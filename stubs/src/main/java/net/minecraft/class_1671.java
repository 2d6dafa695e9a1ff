/* Stand-in for Minecraft (not the real game): entity/projectile/FireworkRocketEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/projectile/FireworkRocketEntity */
public class class_1671 extends class_1676 {
    public class_1671(class_1299<? extends class_1671> type, class_1937 world) { super(type, world); }
    /** explode */ public void method_7475() { throw new UnsupportedOperationException("stand-in"); }
}
