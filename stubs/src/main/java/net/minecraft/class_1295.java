/* Stand-in for Minecraft (not the real game): entity/AreaEffectCloudEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/AreaEffectCloudEntity */
public class class_1295 extends class_1297 implements class_8046 {
    public class_1295(class_1299<? extends class_1295> type, class_1937 world) { super(type, world); }
    /** getOwner (class_8046) */ @Override public class_1297 method_24921() { throw new UnsupportedOperationException("stand-in"); }
    public class_1309 method_5601() { throw new UnsupportedOperationException("stand-in"); }
}
