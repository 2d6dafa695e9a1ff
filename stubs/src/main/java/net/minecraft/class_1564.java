/* Stand-in for Minecraft (not the real game): entity/mob/EvokerEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/mob/EvokerEntity */
public class class_1564 extends class_1617 {
    public class_1564(class_1299<? extends class_1564> type, class_1937 world) { super(type, world); }
    /** createEvokerAttributes */ public class_5132.class_5133 method_26912() { throw new UnsupportedOperationException("stand-in"); }
}
