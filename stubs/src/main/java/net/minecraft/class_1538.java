/* Stand-in for Minecraft (not the real game): entity/LightningEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/LightningEntity */
public class class_1538 extends class_1297 {
    public class_1538(class_1299<? extends class_1538> type, class_1937 world) { super(type, world); }
    /** spawnFire */ public void method_6960(int p0) { throw new UnsupportedOperationException("stand-in"); }
}
