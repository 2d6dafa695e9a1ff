/* Stand-in for Minecraft (not the real game): world/explosion/Explosion. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** world/explosion/Explosion */
public class class_1927 {
    /** world */ public class_1937 field_9187;
    /** getAffectedBlocks */ public java.util.List<class_2338> method_8346() { throw new UnsupportedOperationException("stand-in"); }
    /** collectBlocksAndDamageEntities */ public void method_8348() { throw new UnsupportedOperationException("stand-in"); }
}
