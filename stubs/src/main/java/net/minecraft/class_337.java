/* Stand-in for Minecraft (not the real game): client/gui/hud/BossBarHud. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/gui/hud/BossBarHud */
public class class_337 {
    /** render */ public void method_1796(class_332 p0) { throw new UnsupportedOperationException("stand-in"); }
}
