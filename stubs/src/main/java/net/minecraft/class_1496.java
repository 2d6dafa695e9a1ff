/* Stand-in for Minecraft (not the real game): entity/passive/AbstractHorseEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/passive/AbstractHorseEntity */
public abstract class class_1496 extends class_1429 implements class_6025 {
    public class_1496(class_1299<? extends class_1496> type, class_1937 world) { super(type, world); }
    /** isTame */ public boolean method_6727() { throw new UnsupportedOperationException("stand-in"); }
    /** setOwnerUuid */ public void method_6732(java.util.UUID p0) { throw new UnsupportedOperationException("stand-in"); }
    /** bondWithPlayer */ public boolean method_6752(class_1657 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** setTame */ public void method_6766(boolean p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getOwnerUuid (class_6025) */ @Override public java.util.UUID method_6139() { throw new UnsupportedOperationException("stand-in"); }
}
